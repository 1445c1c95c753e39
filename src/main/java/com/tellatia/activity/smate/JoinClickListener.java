/*
 * Click handler that sends a join request for the activity's current mate, passing the mate's id
 * as a string.
 */
package com.tellatia.activity.smate;

import android.view.View;

class JoinClickListener implements View.OnClickListener {

    final SmateJoinActivity activity;

    JoinClickListener(SmateJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyJoin(String.valueOf(activity.mate.getId()));
    }
}

/*
 * Click handler that closes the search activity by calling its finish(), with no other checks.
 */
package com.tellatia.activity.smate;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SmateSearchActivity activity;

    BackClickListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

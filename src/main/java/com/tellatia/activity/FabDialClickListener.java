/*
 * Forwards a click to fab_dial through performClick, so both share fab_dial's own click handling.
 */
package com.tellatia.activity;

import android.view.View;

class FabDialClickListener implements View.OnClickListener {
    final CallActivity activity;

    FabDialClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fab_dial.performClick();
    }
}

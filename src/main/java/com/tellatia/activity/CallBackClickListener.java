/*
 * Click handler that sends a tap into the dial screen's own onBackPressed, so the view and the
 * system back key follow one path.
 */
package com.tellatia.activity;

import android.view.View;

class CallBackClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallBackClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Forwards a tap to the frequency settings activity's applyChanges method; the listener keeps no
 * state of its own.
 */
package com.tellatia.activity;

import android.view.View;

class FrequencyLocateClickListener implements View.OnClickListener {
    final FrequencySetActivity activity;

    FrequencyLocateClickListener(FrequencySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyChanges();
    }
}

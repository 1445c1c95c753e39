/*
 * Shows the label for the interval picked on the seek bar in the status text each time progress
 * changes, whether the user or code moved it.
 */
package com.tellatia.activity;

import android.widget.SeekBar;

class FrequencyProgressListener implements SeekBar.OnSeekBarChangeListener {
    final FrequencySetActivity activity;

    FrequencyProgressListener(FrequencySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.tv_status.setText(activity.intervalLabels[progress]);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

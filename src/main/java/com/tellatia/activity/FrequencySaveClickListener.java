/*
 * Stores the chosen update interval and closes the frequency settings screen, reporting RESULT_OK
 * to the caller.
 */
package com.tellatia.activity;

import android.app.Activity;
import android.view.View;

class FrequencySaveClickListener implements View.OnClickListener {
    final FrequencySetActivity activity;

    FrequencySaveClickListener(FrequencySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The seek bar position indexes intervalMillis with the same steps used for intervalLabels
        // while dragging.
        int p = activity.sb_set.getProgress();

        // An out-of-range position is only logged; RESULT_OK is still set and the screen still
        // closes, with the stored setting left as it was.
        try {
            activity.application.putLongSetting(activity.updateInterval, activity.intervalMillis[p]);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        activity.setResult(Activity.RESULT_OK);

        activity.finish();
    }
}

/*
 * Handler for one dial key: it appends its digit to the search box and vibrates for 30 ms.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.VibratorUtils;

class DigitKeyClickListener implements View.OnClickListener {
    final CallActivity activity;
    /**
     * The text this key appends, fixed at construction.
     */
    private String digit;

    public DigitKeyClickListener(CallActivity activity, String digit) {
        this.activity = activity;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        activity.et_search.setText(activity.et_search.getText() + digit);
        VibratorUtils.vibrate(activity, 30L);
    }
}

/*
 * Click handler that reads the new phone number, locks its input field and starts phone validation
 * with codes 1003 and 1005.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class ChangePhoneClickListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.et_new_phone.getText().toString().trim();
        // Disabling and unfocusing the field keeps the number from being edited once validation
        // has started.
        activity.et_new_phone.setEnabled(false);
        activity.et_new_phone.setFocusable(false);
        IntentNavigator.startValidatePhone(activity,
                1003,
                1005, phone);
    }
}

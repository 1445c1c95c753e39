/*
 * Click handler that starts an SMS to the number currently typed into the dial screen's et_search
 * field, using the activity itself as the context.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class CallSendSmsClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallSendSmsClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.sendSms(activity, activity.et_search.getText().toString());
    }
}

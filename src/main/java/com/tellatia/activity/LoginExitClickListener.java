/*
 * Sends the user to registration and finishes the login screen, so going back does not return to
 * it.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class LoginExitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginExitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startReg(activity.getApplicationContext());
        activity.finish();
    }
}

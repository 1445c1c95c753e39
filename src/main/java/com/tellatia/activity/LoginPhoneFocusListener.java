/*
 * Validates the phone field against phoneRule when it loses focus, so its error shows as the user
 * leaves it.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.ValidationPatterns;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus)
            activity.et_phone.validate(ValidationPatterns.phoneRule);
    }
}

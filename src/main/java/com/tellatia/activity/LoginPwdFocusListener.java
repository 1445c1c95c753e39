/*
 * Validates the password field against passwordRule when it loses focus, showing its error on
 * leaving the field.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.ValidationPatterns;

class LoginPwdFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPwdFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus)
            activity.et_pwd.validate(ValidationPatterns.passwordRule);
    }
}

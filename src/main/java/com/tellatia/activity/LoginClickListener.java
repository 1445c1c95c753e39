/*
 * Checks the login form and starts a login through the bound main service.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tellatia.utils.ValidationPatterns;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // && short-circuits, so the password is validated, and its error shown, only after the
        // phone passes.
        if(activity.et_phone.validate(ValidationPatterns.phoneRule) && activity.et_pwd.validate(ValidationPatterns.passwordRule)) {
            // A phone that differs from lastPhone is refused with a toast saying this device
            // cannot sign in another number; an empty lastPhone accepts any number.
            if(!TextUtils.isEmpty(activity.lastPhone) && !activity.lastPhone.equals(activity.et_phone.getText().toString()))
                Toast.makeText(activity.getApplicationContext(), "本机不能登录其他号码", Toast.LENGTH_SHORT).show();
            else if(activity.isBound){
                // The button is disabled before login to block repeat taps; if the service is not
                // bound, the tap does nothing.
                activity.btn_login.setClickable(false);
                activity.btn_login.setEnabled(false);
                activity.mainService.login(activity.et_phone.getText().toString(), activity.et_pwd.getText().toString(), 0, activity);
            }
        }
    }
}

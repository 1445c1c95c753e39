/*
 * Checks the phone field against the shared phone rule each time it loses focus; the boolean
 * result is ignored here.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.ValidationPatterns;

/**
 * Class: RegPhoneFocusListener
 */
class RegPhoneFocusListener implements View.OnFocusChangeListener {
    final RegActivity activity;
    RegPhoneFocusListener(final RegActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.et_phone.validate(ValidationPatterns.phoneRule);
        }
    }
}

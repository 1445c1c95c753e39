/*
 * When the name field loses focus with no text, shows the 姓名不能为空 error on it; gaining focus, or a
 * non-empty name, does nothing.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Class: RegNameFocusListener
 */
class RegNameFocusListener implements View.OnFocusChangeListener {
    final RegActivity activity;
    RegNameFocusListener(final RegActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && TextUtils.isEmpty(activity.et_name.getText())) {
            activity.et_name.setError("姓名不能为空");
        }
    }
}

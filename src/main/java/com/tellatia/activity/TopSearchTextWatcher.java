/*
 * Shows the contact list while the top search box holds text without '*', and hides it otherwise.
 * Unlike the main search box watcher, it starts no search itself.
 */
package com.tellatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TopSearchTextWatcher implements TextWatcher {
    final CallActivity activity;

    TopSearchTextWatcher(CallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable arg0) {
        // For example "138" shows the list, while "*12" or an empty box hides it.
        if (!TextUtils.isEmpty(activity.et_search_top.getText()) && !activity.et_search_top.getText().toString().contains("*")) {
            activity.lv_contact.setVisibility(View.VISIBLE);
        } else {
            activity.lv_contact.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }
}

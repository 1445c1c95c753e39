/*
 * Backspace handler for the top search box: it drops the last character, so "138" becomes "13",
 * and ignores an empty box.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;

class TopSearchBackspaceListener implements View.OnClickListener {
    final CallActivity activity;

    TopSearchBackspaceListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(!TextUtils.isEmpty(activity.et_search_top.getText())) {
            activity.et_search_top.setText(activity.et_search_top.getText().subSequence(0, activity.et_search_top.getText().length() - 1));
        }
    }
}

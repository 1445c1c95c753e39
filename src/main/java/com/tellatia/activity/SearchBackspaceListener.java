/*
 * Backspace handler for the dial screen's search box.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;

class SearchBackspaceListener implements View.OnClickListener {
    final CallActivity activity;

    SearchBackspaceListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(!TextUtils.isEmpty(activity.et_search.getText())) {
            // Removes one character from the end, so "1380" becomes "138"; an empty box is left
            // unchanged.
            activity.et_search.setText(activity.et_search.getText().subSequence(0, activity.et_search.getText().length() - 1));
        }
    }
}

/*
 * Backspace key handler for the contact search box.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;

class ContactSearchBackspaceListener implements View.OnClickListener {
    final ContactSearchActivity activity;

    ContactSearchBackspaceListener(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.et_search.getText())) {
            // Drops the last character and puts the cursor at the end, so "abc" becomes "ab" with
            // the cursor after b; an empty box is left alone.
            activity.et_search.setText(activity.et_search.getText().subSequence(0, activity.et_search.getText().length() - 1));
            activity.et_search.setSelection(activity.et_search.getText().length());
        }
    }
}

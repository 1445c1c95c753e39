/*
 * Searches contacts after each edit of the search box. It skips empty text, text containing '*',
 * and any moment when the service is not bound.
 */
package com.tellatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ContactSearchTextWatcher implements TextWatcher {
    final ContactSearchActivity activity;

    ContactSearchTextWatcher(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change sends the whole current text, so typing "ab" searches "a" and then "ab",
        // both under code 1001.
        if (!TextUtils.isEmpty(activity.et_search.getText()) && !activity.et_search.getText().toString().contains("*")) {
            if (activity.bound) {
                activity.luceneService.searchContacts(1001, activity.et_search.getText().toString(), activity);
            }
        }

    }
}

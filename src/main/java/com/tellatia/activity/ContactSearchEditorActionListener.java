/*
 * Runs a contact search when the keyboard's search action is pressed. It does so only if the query
 * is non-empty, contains no '*' and the search service is bound.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ContactSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ContactSearchActivity activity;

    ContactSearchEditorActionListener(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = activity.et_search.getText().toString().trim();
            if (!TextUtils.isEmpty(activity.et_search.getText()) && !activity.et_search.getText().toString().contains("*")) {
                if (activity.bound) {
                    // The untrimmed text is sent under request code 1001, the same code the text
                    // watcher and the first search on binding use.
                    activity.luceneService.searchContacts(1001, activity.et_search.getText().toString(), activity);
                }
            }
        }
        // Returning false tells the framework the action was not consumed.
        return false;
    }
}

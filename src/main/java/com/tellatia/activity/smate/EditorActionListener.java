/*
 * Editor-action handler for the search box. On every action it shows the clear button only while
 * the box holds text. On an Enter key-down or the IME search action, it stores the trimmed text as
 * the keyword and starts a first-page search.
 */
package com.tellatia.activity.smate;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final SmateSearchActivity activity;

    EditorActionListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (activity.et_search.getText().length() != 0) {
            activity.rl_clear.setVisibility(View.VISIBLE);
        } else {
            activity.rl_clear.setVisibility(View.GONE);
        }
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_SEARCH) {
            //搜索
            activity.keyword = activity.et_search.getText().toString().trim();
            activity.search(1001, "", "", 0, 10);
            activity.pb_search.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

}

/*
 * Runs the same keyword location search as the search tap when the keyboard's search action fires;
 * other editor actions are ignored.
 */
package com.tellatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LabelSearchEditorActionListener implements TextView.OnEditorActionListener {
    final LabelSearchActivity activity;

    LabelSearchEditorActionListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                Editable content = activity.et_search.getText();
                // Empty text is skipped, so the fragments and hint stay as they were.
                if(!TextUtils.isEmpty(content)) {
                    //搜索位置
                    activity.fragmentManager.beginTransaction().hide(activity.searchListFragment).show(activity.locationFragment).commit();
                    activity.locationFragment.filterByKeyword(content.toString());
                    activity.ll_search_hint.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Returning false, even after a search, leaves the event unconsumed, so the system still
        // applies its default handling for the action.
        return false;
    }
}

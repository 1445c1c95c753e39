/*
 * Long-press handler that empties the dial screen's search box.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;

class SearchClearLongClickListener implements View.OnLongClickListener {
    final CallActivity activity;

    SearchClearLongClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View arg0) {
        if(!TextUtils.isEmpty(activity.et_search.getText())) {
            activity.et_search.setText("");
        }
        // False leaves the long press unconsumed, so a normal click can still follow when the
        // finger lifts.
        return false;
    }
}

/*
 * Long-press handler that empties the top search box.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;

class TopSearchClearLongClickListener implements View.OnLongClickListener {
    final CallActivity activity;

    TopSearchClearLongClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View arg0) {
        if(!TextUtils.isEmpty(activity.et_search_top.getText())) {
            activity.et_search_top.setText("");
        }
        // False leaves the long press unconsumed, so a normal click can still follow when the
        // finger lifts.
        return false;
    }
}

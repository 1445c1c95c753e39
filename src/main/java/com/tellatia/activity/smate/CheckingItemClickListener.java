/*
 * Forwards a tap on a checking-list row to SmateManageActivity.onCheckingClick with only the row
 * position; the clicked view and row id are not passed, so the activity maps the position itself.
 */
package com.tellatia.activity.smate;

import android.view.View;
import android.widget.AdapterView;

class CheckingItemClickListener implements AdapterView.OnItemClickListener {

    final SmateManageActivity$$ViewBinder binder;

    final SmateManageActivity activity;

    CheckingItemClickListener(SmateManageActivity$$ViewBinder binder, SmateManageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.onCheckingClick(position);
    }
}

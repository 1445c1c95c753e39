/*
 * Forwards a tap on a checking-list row to SmateMyActivity.onCheckingClick with only the row
 * position; the clicked view and row id are not passed, so the activity maps the position itself.
 */
package com.tellatia.activity.smate;

import android.view.View;
import android.widget.AdapterView;

class MyCheckingItemClickListener implements AdapterView.OnItemClickListener {

    final SmateMyActivity$$ViewBinder binder;

    final SmateMyActivity activity;

    MyCheckingItemClickListener(SmateMyActivity$$ViewBinder binder, SmateMyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.onCheckingClick(position);
    }
}

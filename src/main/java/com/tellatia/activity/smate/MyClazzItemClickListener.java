/*
 * Forwards a tap on a list row to SmateMyActivity.onMyClazzClick with only the row position; the
 * clicked view and row id are not passed, so the activity maps the position itself.
 */
package com.tellatia.activity.smate;

import android.view.View;
import android.widget.AdapterView;

class MyClazzItemClickListener implements AdapterView.OnItemClickListener {

    final SmateMyActivity$$ViewBinder binder;

    final SmateMyActivity activity;

    MyClazzItemClickListener(SmateMyActivity$$ViewBinder binder, SmateMyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.onMyClazzClick(position);
    }
}

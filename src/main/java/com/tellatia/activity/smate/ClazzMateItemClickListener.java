/*
 * Forwards a tap on a list row to SmateMainActivity.onClazzMateClick with only the row position;
 * the clicked view and row id are not passed, so the activity maps the position itself.
 */
package com.tellatia.activity.smate;

import android.view.View;
import android.widget.AdapterView;

class ClazzMateItemClickListener implements AdapterView.OnItemClickListener {

    final SmateMainActivity$$ViewBinder binder;

    final SmateMainActivity activity;

    ClazzMateItemClickListener(SmateMainActivity$$ViewBinder binder, SmateMainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.onClazzMateClick(position);
    }
}

/*
 * Toggles the selection of the tapped group by its row id in the select adapter.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.AdapterView;

class GroupSelectItemClickListener implements AdapterView.OnItemClickListener {
    final GroupSelectActivity activity;

    GroupSelectItemClickListener(GroupSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.selectAdapter.toggleSelection(l);
    }
}

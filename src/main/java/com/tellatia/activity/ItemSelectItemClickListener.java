/*
 * Forwards the tapped row's position, not its id, to itemOnClick on the item select activity; the
 * view binder is kept beside the activity.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ItemSelectActivity$$ViewBinder binder;
    final ItemSelectActivity activity;

    ItemSelectItemClickListener(ItemSelectActivity$$ViewBinder binder, ItemSelectActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.itemOnClick(i);
    }
}

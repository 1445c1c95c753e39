package com.tellatia.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Class: PhoneSelectNewItemClickListener
 */
class PhoneSelectNewItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneSelectActivityNew activity;
    PhoneSelectNewItemClickListener(final PhoneSelectActivityNew _activity){
        this.activity = _activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.lv_contact.setItemChecked(position, activity.lv_contact.isItemChecked(position));
        // updateConfirmButton runs after every tap, so it sees the list's checked state including this
        // row.
        activity.updateConfirmButton();
    }
}

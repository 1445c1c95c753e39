/*
 * On each click, builds a fresh list of year items and opens a YearPopup on the clicked view; each
 * item's value and label are the same year string.
 */
package com.tellatia.activity;

import android.view.View;

import java.util.ArrayList;

import com.tellatia.widget.PopupItem;

/**
 * Class: YearPopupClickListener
 */
class YearPopupClickListener implements View.OnClickListener {
    final SelectCollegeMajorActivity activity;
    YearPopupClickListener(final SelectCollegeMajorActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View v) {
        ArrayList list = new ArrayList();

        // The upper bound is exclusive, so the list holds 2012, 2013 and 2014.
        for (int i = 2012; i < 2015; i++) {
            PopupItem item = new PopupItem();
            item.setValue(String.valueOf(i));
            item.setLabel(String.valueOf(i));
            list.add(item);
        }

        new YearPopup(this, activity, list, v, v);
    }
}

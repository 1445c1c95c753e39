/*
 * Opens a MajorPopup anchored on the clicked view with the given items; the popup reaches the
 * major screen through this listener.
 */
package com.tellatia.activity;

import android.view.View;

import java.util.ArrayList;

/**
 * Class: MajorPopupClickListener
 */
class MajorPopupClickListener implements View.OnClickListener {

    final SelectCollegeMajorActivity activity;
    final ArrayList items;
    MajorPopupClickListener(final SelectCollegeMajorActivity _activity,final ArrayList _items){
        this.activity = _activity;
        this.items = _items;
    }
    @Override
    public void onClick(View v) {
        new MajorPopup(this, activity, items, v, v);
    }
}

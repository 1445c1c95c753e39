/*
 * Opens a batch popup anchored on the clicked view, listing the given items; the popup reaches the
 * result activity through this listener.
 */
package com.tellatia.activity;

import android.view.View;

import java.util.ArrayList;

/**
 * Class: CollegeResultBatchClickListener
 */
class CollegeResultBatchClickListener implements View.OnClickListener {

    final SelectCollegeResultActivity activity;
    final ArrayList items;
    CollegeResultBatchClickListener(final SelectCollegeResultActivity _activity,final ArrayList _items){
        this.activity = _activity;
        this.items = _items;
    }
    @Override
    public void onClick(View v) {
        new CollegeResultBatchPopup(this, activity, items, v, v);
    }
}

/*
 * Left-list tap handler for TwoLevelPopup: highlights the tapped row, then refills the right list
 * with getSubItems for that position.
 */
package com.tellatia.widget;

import android.view.View;
import android.widget.AdapterView;

class LeftItemClickListener implements AdapterView.OnItemClickListener {
    final TwoLevelPopup popup;

    LeftItemClickListener(TwoLevelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.leftAdapter.setSelectedPosition(position);
        popup.rightAdapter.setItems(popup.getSubItems(position));
    }
}

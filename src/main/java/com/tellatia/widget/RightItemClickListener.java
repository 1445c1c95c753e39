/*
 * Right-list tap handler for TwoLevelPopup: closes the shared popup first, then passes the tapped
 * sub-item to onItemSelected.
 */
package com.tellatia.widget;

import android.view.View;
import android.widget.AdapterView;

class RightItemClickListener implements AdapterView.OnItemClickListener {
    final TwoLevelPopup popup;

    RightItemClickListener(TwoLevelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PopupHolder.popupWindow.dismiss();
        popup.onItemSelected(popup.rightAdapter.getEntry(position));
    }
}

/*
 * Passes the tapped entry to onItemSelected, then closes the popup, whose dismiss listener follows
 * up with the value -1 item.
 */
package com.tellatia.widget;

import android.view.View;
import android.widget.AdapterView;

class SingleItemClickListener implements AdapterView.OnItemClickListener {
    final SinglePopup popup;

    SingleItemClickListener(SinglePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.onItemSelected(popup.adapter.getEntry(position));
        PopupHolder.popupWindow.dismiss();
    }
}

/*
 * Whenever the shared popup closes, by any route, reports a new PopupItem with value -1 to the
 * owning SinglePopup's onItemSelected.
 */
package com.tellatia.widget;

import android.widget.PopupWindow;

class SingleDismissListener implements PopupWindow.OnDismissListener {
    final SinglePopup popup;

    SingleDismissListener(SinglePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        PopupItem item = new PopupItem();
        item.setValue(-1);
        popup.onItemSelected(item);
    }
}

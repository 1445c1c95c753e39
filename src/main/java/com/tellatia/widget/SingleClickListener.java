package com.tellatia.widget;

import android.view.View;

class SingleClickListener implements View.OnClickListener {
    final SinglePopup popup;

    SingleClickListener(SinglePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dismissing here also fires the dismiss listener, so onItemSelected gets a -1 item from
        // both places.
        PopupHolder.popupWindow.dismiss();
        PopupItem item = new PopupItem();
        item.setValue(-1);
        popup.onItemSelected(item);
    }
}

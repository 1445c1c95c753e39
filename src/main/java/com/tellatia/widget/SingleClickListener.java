package com.tellatia.widget;

import android.view.View;

class SingleClickListener implements View.OnClickListener {
    final SinglePopup popup;

    SingleClickListener(SinglePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dismissing here also fires the dismiss listener, which reports the -1 item to
        // onItemSelected itself.
        if (PopupHolder.popupWindow.isShowing()) {
            PopupHolder.popupWindow.dismiss();
            return;
        }
        PopupItem item = new PopupItem();
        item.setValue(-1);
        popup.onItemSelected(item);
    }
}

/*
 * Click handler for the two-level popup's root layout that closes whichever PopupWindow
 * PopupHolder currently holds.
 */
package com.tellatia.widget;

import android.view.View;

class ClickDismissListener implements View.OnClickListener {
    final TwoLevelPopup popup;

    ClickDismissListener(TwoLevelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        //点击隐藏PopupWindow
        PopupHolder.popupWindow.dismiss();
    }
}

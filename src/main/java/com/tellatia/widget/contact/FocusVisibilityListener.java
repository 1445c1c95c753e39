/*
 * Focus handler for an edit line's text field that shows the line's delete icon only while the
 * field has focus.
 */
package com.tellatia.widget.contact;

import android.view.View;
import android.widget.TextView;

class FocusVisibilityListener implements View.OnFocusChangeListener {
    final ContactEditLineFactory owner;
    final int type;
    final TextView targetView;

    FocusVisibilityListener(ContactEditLineFactory owner, int type, TextView tv_delete_icon) {
        this.owner = owner;
        this.type = type;
        this.targetView = tv_delete_icon;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // the name line (-1) never shows the delete icon
        if (hasFocus&&type!=-1) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space reserved while it is
            // hidden.
            targetView.setVisibility(View.INVISIBLE);
        }
    }
}

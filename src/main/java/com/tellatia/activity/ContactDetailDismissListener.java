/*
 * Click handler whose only effect is dismissing markPopup on the contact detail screen.
 */
package com.tellatia.activity;

import android.view.View;

class ContactDetailDismissListener implements View.OnClickListener {
    final ContactDetailActivity activity;

    ContactDetailDismissListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markPopup.dismiss();
    }
}

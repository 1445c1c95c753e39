/*
 * Close button handler for contact search; it only finishes the activity.
 */
package com.tellatia.activity;

import android.view.View;

class ContactSearchCloseListener implements View.OnClickListener {
    final ContactSearchActivity activity;

    ContactSearchCloseListener(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

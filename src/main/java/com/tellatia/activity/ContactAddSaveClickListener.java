/*
 * Save button handler for adding a contact; it only delegates to the activity's saveInBackground.
 */
package com.tellatia.activity;

import android.view.View;

class ContactAddSaveClickListener implements View.OnClickListener {
    final ContactAddActivity activity;

    ContactAddSaveClickListener(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveInBackground();
    }
}

/*
 * Save button handler for the contact editor; it only calls the activity's saveContact.
 */
package com.tellatia.activity;

import android.view.View;

class ContactEditorSaveListener implements View.OnClickListener {
    final ContactEditorActivity activity;

    ContactEditorSaveListener(ContactEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContact();
    }
}

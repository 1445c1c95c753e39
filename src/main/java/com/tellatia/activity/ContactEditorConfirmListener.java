/*
 * Opens the avatar editor for the contact being edited, passing its contact id, header colour and
 * raw contact id.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class ContactEditorConfirmListener implements View.OnClickListener {
    final ContactEditorActivity activity;

    ContactEditorConfirmListener(ContactEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a raw contact id the click is ignored, since the id is unboxed below.
        if (activity.rawContactId == null) return;
        IntentNavigator.startAvatarEditor(activity,
                activity.contactId, activity.headerColor, activity.rawContactId.longValue());
    }
}

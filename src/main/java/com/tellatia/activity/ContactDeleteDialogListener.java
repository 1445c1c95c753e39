/*
 * Dialog button handler on the contact detail screen that deletes call log entries, either by raw
 * number or by contact id.
 */
package com.tellatia.activity;

import android.content.DialogInterface;

import com.tellatia.utils.ContactsUtil;

class ContactDeleteDialogListener implements DialogInterface.OnClickListener {
    final ContactDetailActivity activity;

    ContactDeleteDialogListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no contact id the number is the only key, and the screen closes afterwards; with an
        // id, the id is parsed as a long and the screen stays open.
        if (activity.contactId == null) {
            ContactsUtil.deleteCallLogByNumber(activity.phoneNumber);
            activity.finish();
        } else {
            ContactsUtil.deleteCallLogsForContact(Long.parseLong(activity.contactId));
        }
    }
}

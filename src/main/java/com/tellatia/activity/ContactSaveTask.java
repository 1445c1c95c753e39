/*
 * Runnable that builds a contact from every validated field on the add-contact screen, inserts it,
 * queues the selected groups for the new raw contact and closes the screen.
 */
package com.tellatia.activity;

import com.tellatia.domain.Contact;
import com.tellatia.utils.ValidatedField;

import java.util.ArrayList;

class ContactSaveTask implements Runnable {
    final ContactAddActivity activity;

    ContactSaveTask(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Contact contact = new Contact();
        ArrayList<Contact.Detail> details = new ArrayList<Contact.Detail>();

        for (ValidatedField field : activity.contactManager.getFields().values()) {
            Contact.Detail detail = new Contact.Detail();
            // Each field becomes one detail with its trimmed text and its type; empty fields are
            // kept as empty details.
            String data = field.getEditText().getText().toString().trim();
            int type = field.getType();
            detail.setData(data);
            detail.setType(type);
            details.add(detail);
        }
        contact.setDetails(details);
        long rawContactId = activity.contactHelper.insertContact(contact);

        // The group step needs the raw contact id returned by the insert, so the insert must come
        // first.
        activity.contactHelper.addGroupsAsync(rawContactId, activity.selectedGroups);
        activity.finish();
    }
}

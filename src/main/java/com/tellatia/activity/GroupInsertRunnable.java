/*
 * Inserts a new contacts group titled with the text of et_name, then finishes the add screen.
 */
package com.tellatia.activity;

import android.content.ContentValues;
import android.provider.ContactsContract;

class GroupInsertRunnable implements Runnable {
    final GroupAddActivity activity;

    GroupInsertRunnable(GroupAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        // The title is used as typed, with no trimming or empty check here, so an empty field
        // inserts a group with an empty title.
        values.put(ContactsContract.Groups.TITLE, activity.et_name.getText().toString());
        activity.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
        activity.finish();
    }
}

package com.tellatia.contact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.List;

/** The contacts a user's phone holds, written and read as the phone's own contacts app does. */
final class Phonebook {
    private Phonebook() {
    }

    /** Adds one contact with a name and numbers; returns its contact id. */
    static long add(ContentResolver resolver, String name, String... numbers) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_NAME, null).withValue(RawContacts.ACCOUNT_TYPE, null).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name).build());
        for (String number : numbers) {
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, number).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        }
        Uri raw = resolver.applyBatch(ContactsContract.AUTHORITY, ops)[0].uri;
        Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts.CONTACT_ID},
                RawContacts._ID + "=?", new String[]{raw.getLastPathSegment()}, null);
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    /** Adds one data row (data1 = value) to the contact's raw contact. */
    static void addData(ContentResolver resolver, long contactId, String mimetype, String value) {
        Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID}, RawContacts.CONTACT_ID + "=?",
                new String[]{String.valueOf(contactId)}, null);
        c.moveToFirst();
        ContentValues values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, c.getLong(0));
        values.put(Data.MIMETYPE, mimetype);
        values.put(Data.DATA1, value);
        c.close();
        resolver.insert(Data.CONTENT_URI, values);
    }

    /** The values of one column of the data rows of a mimetype, per contact name "name=value". */
    static List<String> rows(ContentResolver resolver, String mimetype, String column) {
        List<String> rows = new ArrayList<>();
        Cursor c = resolver.query(Data.CONTENT_URI, new String[]{Data.DISPLAY_NAME, column}, Data.MIMETYPE + "=?",
                new String[]{mimetype}, Data._ID);
        while (c.moveToNext()) {
            rows.add(c.getString(0) + "=" + c.getString(1));
        }
        c.close();
        return rows;
    }

    /** Display names of all contacts, in id order. */
    static List<String> names(ContentResolver resolver) {
        List<String> names = new ArrayList<>();
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts._ID);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }
}

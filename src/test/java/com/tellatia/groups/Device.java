package com.tellatia.groups;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telephony.TelephonyManager;

import com.tellatia.http.HttpPoster;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** What the phone holds before the app runs: contacts and groups, written as the phone's contacts app does. */
final class Device {
    private Device() {
    }

    /** Adds a contact with a name and numbers; returns {contact id, raw contact id}. */
    static long[] contact(ContentResolver resolver, String name, String... numbers) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        for (String number : numbers) {
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, number)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        }
        long raw = ContentUris.parseId(resolver.applyBatch(ContactsContract.AUTHORITY, ops)[0].uri);
        Cursor c = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts.CONTACT_ID}, RawContacts._ID + "=" + raw, null, null);
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return new long[]{id, raw};
    }

    static long group(ContentResolver resolver, String title, long... rawContactIds) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Groups.TITLE, title);
        long group = ContentUris.parseId(resolver.insert(ContactsContract.Groups.CONTENT_URI, values));
        for (long raw : rawContactIds) {
            ContentValues member = new ContentValues();
            member.put(Data.RAW_CONTACT_ID, raw);
            member.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
            member.put(GroupMembership.GROUP_ROW_ID, group);
            resolver.insert(Data.CONTENT_URI, member);
        }
        return group;
    }

    /** As between two screens of a device: the extras arrive as copies. */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The server user of this phone: the app sends the IMEI as its key. */
    static void imei(Context context, String imei) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /** A request to the server as the app sends it (signed), for data the test needs there. */
    static JSONObject post(String path, Object... keyValues) throws Exception {
        JSONObject data = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject(HttpPoster.getInstance().postJson("http://203.0.113.10:3001" + path, data, "UTF-8"));
    }

    /** Titles of the groups not deleted, in id order. */
    static List<String> groups(ContentResolver resolver) {
        return column(resolver, ContactsContract.Groups.CONTENT_URI, ContactsContract.Groups.TITLE, "deleted=0");
    }

    /** "name=group id" of every group membership. */
    static List<String> memberships(ContentResolver resolver) {
        return column(resolver, Data.CONTENT_URI, Data.DISPLAY_NAME + "||'='||" + GroupMembership.GROUP_ROW_ID,
                Data.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE + "'");
    }

    private static List<String> column(ContentResolver resolver, Uri uri, String column, String where) {
        List<String> rows = new ArrayList<>();
        Cursor c = resolver.query(uri, new String[]{column}, where, null, "_id");
        while (c.moveToNext()) {
            rows.add(c.getString(0));
        }
        c.close();
        return rows;
    }
}

/*
 * Stand-in for the device's contacts provider (authority com.android.contacts, android.provider.ContactsContract),
 * which Robolectric does not have. Test-only: DeviceProviders.install registers it. It keeps raw contacts, data rows
 * (mimetype + data1..data15; group memberships are data rows) and groups in SQLite and answers only the URIs,
 * columns and writes the app uses. One aggregate contact per raw contact (local contacts, no automatic joining);
 * AggregationExceptions joins or splits them. Deleting a raw contact deletes it outright (a local contact), with its
 * data and, when it was the last one, its contact.
 */
package stubs.android;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.AggregationExceptions;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DeviceContactsProvider extends ContentProvider
{
    private static final int CONTACTS = 1, CONTACT = 2, CONTACT_PHOTO = 3, CONTACT_DISPLAY_PHOTO = 4, RAW_CONTACTS = 5,
            DATA = 6, PHONES = 7, PHONES_FILTER = 8, PHONE_LOOKUP = 9, GROUPS = 10, AGGREGATION_EXCEPTIONS = 11;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static
    {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACT);
        MATCHER.addURI(a, "contacts/#/photo", CONTACT_PHOTO);
        MATCHER.addURI(a, "contacts/#/display_photo", CONTACT_DISPLAY_PHOTO);
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "data/phones/filter/*", PHONES_FILTER);
        MATCHER.addURI(a, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(a, "groups", GROUPS);
        MATCHER.addURI(a, "aggregation_exceptions", AGGREGATION_EXCEPTIONS);
    }

    private static final String MIME = "vnd.android.cursor.item/";

    /** First non-empty data1 of one kind of the raw contact r: the display name comes from name, else phone, else email. */
    private static String firstData(String kind)
    {
        return "(SELECT data1 FROM data d WHERE d.raw_contact_id=r._id AND d.mimetype='" + MIME + kind
                + "' AND d.data1<>'' ORDER BY d._id LIMIT 1)";
    }

    private static String dataColumns(String prefix)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 15; i++)
        {
            b.append(", ").append(prefix).append("data").append(i).append(prefix.isEmpty() ? (i == 15 ? " BLOB" : " TEXT") : " AS data" + i);
        }
        return b.toString();
    }

    private static final String[] SCHEMA = {
            "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, version INTEGER NOT NULL DEFAULT 1,"
                    + " account_name TEXT, account_type TEXT, starred INTEGER NOT NULL DEFAULT 0,"
                    + " times_contacted INTEGER NOT NULL DEFAULT 0, last_time_contacted INTEGER)",
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
                    + " data_version INTEGER NOT NULL DEFAULT 0, is_primary INTEGER NOT NULL DEFAULT 0,"
                    + " is_super_primary INTEGER NOT NULL DEFAULT 0" + dataColumns("") + ")",
            "CREATE INDEX raw_contacts_contact_id ON raw_contacts (contact_id)",
            "CREATE INDEX data_raw_contact_id ON data (raw_contact_id, mimetype)",
            "CREATE TABLE contact_groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, notes TEXT, account_name TEXT,"
                    + " account_type TEXT, group_visible INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0)",
            "CREATE TRIGGER raw_contacts_deleted AFTER DELETE ON raw_contacts BEGIN"
                    + " DELETE FROM data WHERE raw_contact_id=OLD._id;"
                    + " DELETE FROM contacts WHERE _id=OLD.contact_id"
                    + " AND NOT EXISTS (SELECT 1 FROM raw_contacts WHERE contact_id=OLD.contact_id); END",
            "CREATE TRIGGER data_inserted AFTER INSERT ON data BEGIN"
                    + " UPDATE raw_contacts SET version=version+1 WHERE _id=NEW.raw_contact_id; END",
            "CREATE TRIGGER data_updated AFTER UPDATE ON data WHEN NEW.data_version=OLD.data_version BEGIN"
                    + " UPDATE data SET data_version=OLD.data_version+1 WHERE _id=NEW._id;"
                    + " UPDATE raw_contacts SET version=version+1 WHERE _id=NEW.raw_contact_id; END",
            "CREATE TRIGGER data_deleted AFTER DELETE ON data BEGIN"
                    + " UPDATE raw_contacts SET version=version+1 WHERE _id=OLD.raw_contact_id; END",
            "CREATE VIEW view_raw_contacts AS SELECT r._id AS _id, r.contact_id AS contact_id, r.version AS version,"
                    + " r.account_name AS account_name, r.account_type AS account_type, r.starred AS starred,"
                    + " r.times_contacted AS times_contacted, r.last_time_contacted AS last_time_contacted, 0 AS deleted,"
                    + " COALESCE(" + firstData("name") + ", " + firstData("phone_v2") + ", " + firstData("email_v2")
                    + ") AS display_name FROM raw_contacts r",
            "CREATE VIEW view_contacts AS SELECT c._id AS _id, n._id AS name_raw_contact_id, '0r' || n._id AS lookup,"
                    + " n.display_name AS display_name, n.display_name AS sort_key,"
                    + " EXISTS (SELECT 1 FROM data d JOIN raw_contacts r ON d.raw_contact_id=r._id WHERE r.contact_id=c._id"
                    + " AND d.mimetype='" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number, p._id AS photo_id,"
                    + " CASE WHEN p._id IS NULL THEN NULL ELSE 'content://com.android.contacts/contacts/' || c._id || '/photo' END AS photo_thumb_uri,"
                    + " CASE WHEN p._id IS NULL THEN NULL ELSE 'content://com.android.contacts/contacts/' || c._id || '/display_photo' END AS photo_uri,"
                    + " (SELECT MAX(starred) FROM raw_contacts WHERE contact_id=c._id) AS starred,"
                    + " (SELECT MAX(times_contacted) FROM raw_contacts WHERE contact_id=c._id) AS times_contacted,"
                    + " (SELECT MAX(last_time_contacted) FROM raw_contacts WHERE contact_id=c._id) AS last_time_contacted,"
                    + " 1 AS in_visible_group FROM contacts c"
                    + " LEFT JOIN view_raw_contacts n ON n._id=(SELECT v._id FROM view_raw_contacts v WHERE v.contact_id=c._id"
                    + " ORDER BY v.display_name IS NULL, v._id LIMIT 1)"
                    + " LEFT JOIN data p ON p._id=(SELECT d._id FROM data d JOIN raw_contacts r ON d.raw_contact_id=r._id"
                    + " WHERE r.contact_id=c._id AND d.mimetype='" + MIME + "photo' AND d.data15 IS NOT NULL"
                    + " ORDER BY d.is_super_primary DESC, d._id LIMIT 1)",
            "CREATE VIEW view_data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id, d.mimetype AS mimetype,"
                    + " d.data_version AS data_version, d.is_primary AS is_primary, d.is_super_primary AS is_super_primary"
                    + dataColumns("d.") + ", r.contact_id AS contact_id, r.account_name AS account_name,"
                    + " r.account_type AS account_type, c.display_name AS display_name, c.sort_key AS sort_key,"
                    + " c.lookup AS lookup, c.photo_id AS photo_id, c.photo_thumb_uri AS photo_thumb_uri, c.photo_uri AS photo_uri,"
                    + " c.has_phone_number AS has_phone_number, c.starred AS starred, c.times_contacted AS times_contacted,"
                    + " c.last_time_contacted AS last_time_contacted, c.in_visible_group AS in_visible_group"
                    + " FROM data d JOIN raw_contacts r ON d.raw_contact_id=r._id JOIN view_contacts c ON c._id=r.contact_id",
    };

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate()
    {
        helper = new SQLiteOpenHelper(getContext(), "contacts2.db", null, 1)
        {
            @Override
            public void onCreate(SQLiteDatabase db)
            {
                for (String sql : SCHEMA)
                {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
            {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        String table;
        String where = null;
        String[] whereArgs = null;
        switch (MATCHER.match(uri))
        {
            case CONTACTS:
                table = "view_contacts";
                break;
            case CONTACT:
                table = "view_contacts";
                where = "_id=?";
                whereArgs = new String[]{ String.valueOf(ContentUris.parseId(uri)) };
                break;
            case CONTACT_PHOTO:
                // The contact's photo data row (Contacts.Photo: data15 holds the thumbnail bytes).
                table = "view_data";
                where = "_id=(SELECT photo_id FROM view_contacts WHERE _id=?)";
                whereArgs = new String[]{ String.valueOf(Long.parseLong(uri.getPathSegments().get(1))) };
                break;
            case RAW_CONTACTS:
                table = "view_raw_contacts";
                break;
            case DATA:
                table = "view_data";
                break;
            case PHONES:
                table = "view_data";
                where = "mimetype=?";
                whereArgs = new String[]{ Phone.CONTENT_ITEM_TYPE };
                break;
            case PHONES_FILTER:
                table = "view_data";
                whereArgs = matchingPhones(uri.getLastPathSegment(), false);
                where = "_id IN (" + placeholders(whereArgs.length) + ")";
                break;
            case PHONE_LOOKUP:
                // One row per contact owning a number equal (loosely, as PhoneNumberUtils.compare) to the given one.
                // The table comes before the WHERE in the query, so its args go before the caller's.
                whereArgs = matchingPhones(uri.getLastPathSegment(), true);
                table = "(SELECT contact_id AS _id, display_name, lookup, photo_id, photo_uri, photo_thumb_uri, has_phone_number,"
                        + " starred, times_contacted, last_time_contacted, in_visible_group, data1 AS number, data2 AS type,"
                        + " data3 AS label FROM view_data WHERE _id IN (" + placeholders(whereArgs.length)
                        + ") GROUP BY contact_id)";
                break;
            case GROUPS:
                table = "contact_groups";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor cursor = helper.getReadableDatabase().query(table, projection,
                DatabaseUtils.concatenateWhere(where, selection), args(whereArgs, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), ContactsContract.AUTHORITY_URI);
        return cursor;
    }

    /** Ids of phone data rows whose number matches filter; for the phone filter also a number containing its digits or a name starting with it. */
    private String[] matchingPhones(String filter, boolean lookup)
    {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add("-1");
        String digits = filter.replaceAll("[^0-9]", "");
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT _id, data1, display_name FROM view_data WHERE mimetype=?",
                new String[]{ Phone.CONTENT_ITEM_TYPE });
        try
        {
            while (c.moveToNext())
            {
                String number = c.getString(1) == null ? "" : c.getString(1);
                boolean hit = digits.length() > 0 && PhoneNumberUtils.compare(number, filter);
                if (!lookup && !hit)
                {
                    String name = c.getString(2) == null ? "" : c.getString(2);
                    hit = (digits.length() > 0 && number.replaceAll("[^0-9]", "").contains(digits))
                            || (!filter.isEmpty() && name.toLowerCase().startsWith(filter.toLowerCase()));
                }
                if (hit)
                {
                    ids.add(String.valueOf(c.getLong(0)));
                }
            }
        } finally
        {
            c.close();
        }
        return ids.toArray(new String[ids.size()]);
    }

    /** whereArgs before the caller's selectionArgs, as concatenateWhere puts the where first (appendSelectionArgs fails on null). */
    private static String[] args(String[] whereArgs, String[] selectionArgs)
    {
        return selectionArgs == null ? whereArgs : DatabaseUtils.appendSelectionArgs(whereArgs, selectionArgs);
    }

    /** "?,?,...", one placeholder per value of an IN list. */
    private static String placeholders(int count)
    {
        StringBuilder b = new StringBuilder("?");
        for (int i = 1; i < count; i++)
        {
            b.append(",?");
        }
        return b.toString();
    }

    /** Subquery of the ids of the rows of table/view that the caller's selection (its args bound by the caller) picks, for writes that go through a view. */
    private static String ids(String table, String selection)
    {
        return "(SELECT _id FROM " + table + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection) + ")";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        v.remove("_id");
        long id;
        switch (MATCHER.match(uri))
        {
            case RAW_CONTACTS:
                // A new raw contact gets its own aggregate contact.
                v.remove(RawContacts.CONTACT_ID);
                v.put(RawContacts.CONTACT_ID, db.insertOrThrow("contacts", "_id", new ContentValues()));
                id = db.insertOrThrow("raw_contacts", "account_name", v);
                break;
            case DATA:
                if (Integer.valueOf(1).equals(v.getAsInteger(ContactsContract.Data.IS_SUPER_PRIMARY)))
                {
                    v.put(ContactsContract.Data.IS_PRIMARY, 1);
                }
                id = db.insertOrThrow("data", null, v);
                break;
            case GROUPS:
                id = db.insertOrThrow("contact_groups", "title", v);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        notifyChange();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count;
        switch (MATCHER.match(uri))
        {
            case DATA:
            {
                // As on the device, a data row keeps its id, raw contact and mimetype.
                ContentValues v = new ContentValues(values);
                v.remove("_id");
                v.remove(ContactsContract.Data.RAW_CONTACT_ID);
                v.remove(ContactsContract.Data.MIMETYPE);
                count = v.size() == 0 ? 0 : db.update("data", v, "_id IN " + ids("view_data", selection), selectionArgs);
                break;
            }
            case AGGREGATION_EXCEPTIONS:
            {
                long raw1 = values.getAsLong(AggregationExceptions.RAW_CONTACT_ID1);
                long raw2 = values.getAsLong(AggregationExceptions.RAW_CONTACT_ID2);
                int type = values.getAsInteger(AggregationExceptions.TYPE);
                long contact1 = DatabaseUtils.longForQuery(db, "SELECT contact_id FROM raw_contacts WHERE _id=?", new String[]{ String.valueOf(raw1) });
                long contact2 = DatabaseUtils.longForQuery(db, "SELECT contact_id FROM raw_contacts WHERE _id=?", new String[]{ String.valueOf(raw2) });
                ContentValues v = new ContentValues();
                if (type == AggregationExceptions.TYPE_KEEP_TOGETHER && contact1 != contact2)
                {
                    v.put(RawContacts.CONTACT_ID, contact1);
                } else if (type == AggregationExceptions.TYPE_KEEP_SEPARATE && contact1 == contact2)
                {
                    v.put(RawContacts.CONTACT_ID, db.insertOrThrow("contacts", "_id", new ContentValues()));
                } else
                {
                    return 1;
                }
                db.update("raw_contacts", v, "_id=?", new String[]{ String.valueOf(raw2) });
                db.delete("contacts", "_id=? AND NOT EXISTS (SELECT 1 FROM raw_contacts WHERE contact_id=?)",
                        new String[]{ String.valueOf(contact2), String.valueOf(contact2) });
                count = 1;
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count;
        switch (MATCHER.match(uri))
        {
            case RAW_CONTACTS:
                // The raw_contacts_deleted trigger removes the data rows and the emptied contact.
                count = db.delete("raw_contacts", "_id IN " + ids("view_raw_contacts", selection), selectionArgs);
                break;
            case DATA:
                count = db.delete("data", "_id IN " + ids("view_data", selection), selectionArgs);
                break;
            case GROUPS:
            {
                // Memberships go with the group. A sync adapter removes the row, anyone else only flags it deleted.
                String ids = ids("contact_groups", selection);
                db.delete("data", "mimetype=? AND data1 IN " + ids, args(new String[]{ MIME + "group_membership" }, selectionArgs));
                if ("true".equals(uri.getQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER)))
                {
                    count = db.delete("contact_groups", "_id IN " + ids, selectionArgs);
                } else
                {
                    ContentValues v = new ContentValues();
                    v.put(ContactsContract.Groups.DELETED, 1);
                    count = db.update("contact_groups", v, "_id IN " + ids, selectionArgs);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        notifyChange();
        return count;
    }

    /** A batch is one transaction, as on the device. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
    {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally
        {
            db.endTransaction();
        }
    }

    /** contacts/#/photo and contacts/#/display_photo: the bytes of the contact's photo row, FileNotFoundException when it has none. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        int match = MATCHER.match(uri);
        if (match == CONTACT_PHOTO || match == CONTACT_DISPLAY_PHOTO)
        {
            Uri photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                    Long.parseLong(uri.getPathSegments().get(1))), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            Cursor c = query(photoUri, new String[]{ "data15" }, null, null, null);
            try
            {
                if (c.moveToFirst() && c.getBlob(0) != null)
                {
                    File file = File.createTempFile("photo", ".img", getContext().getCacheDir());
                    file.deleteOnExit();
                    FileOutputStream out = new FileOutputStream(file);
                    try
                    {
                        out.write(c.getBlob(0));
                    } finally
                    {
                        out.close();
                    }
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            } catch (IOException e)
            {
                throw new FileNotFoundException(e.toString());
            } finally
            {
                c.close();
            }
        }
        throw new FileNotFoundException("No photo for " + uri);
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    /**
     * The device announces changes on AUTHORITY_URI, which also reaches observers of URIs below it. Robolectric's
     * resolver only reaches observers at the notified URI or above it, so the change goes out on Contacts.CONTENT_URI:
     * that reaches the cursors (AUTHORITY_URI) and observers of the contact list alike.
     */
    private void notifyChange()
    {
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null, false);
    }
}

/*
 * Stand-in for the device's call-log provider (authority call_log, android.provider.CallLog.Calls), which Robolectric
 * does not have. Test-only: DeviceProviders.install registers it. One SQLite table of calls, answering calls,
 * calls/# and calls/filter/<number> (numbers compared loosely, as PhoneNumberUtils.compare does).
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
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;

public class DeviceCallLogProvider extends ContentProvider
{
    private static final int CALLS = 1, CALL = 2, CALLS_FILTER = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static
    {
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALL);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/filter/*", CALLS_FILTER);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate()
    {
        helper = new SQLiteOpenHelper(getContext(), "calllog.db", null, 1)
        {
            @Override
            public void onCreate(SQLiteDatabase db)
            {
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
                        + " duration INTEGER, type INTEGER, new INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT,"
                        + " is_read INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
            {
            }
        };
        return true;
    }

    /** The uri's own restriction, its values added to args: one row for calls/#, the rows with an equal number for calls/filter/<number>. */
    private String where(Uri uri, ArrayList<String> args)
    {
        switch (MATCHER.match(uri))
        {
            case CALLS:
                return null;
            case CALL:
                args.add(String.valueOf(ContentUris.parseId(uri)));
                return "_id=?";
            case CALLS_FILTER:
            {
                String number = uri.getLastPathSegment();
                StringBuilder ids = new StringBuilder("?");
                args.add("-1");
                Cursor c = helper.getReadableDatabase().rawQuery("SELECT _id, number FROM calls", null);
                try
                {
                    while (c.moveToNext())
                    {
                        if (c.getString(1) != null && PhoneNumberUtils.compare(c.getString(1), number))
                        {
                            ids.append(",?");
                            args.add(String.valueOf(c.getLong(0)));
                        }
                    }
                } finally
                {
                    c.close();
                }
                return "_id IN (" + ids + ")";
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The uri's args (filled by where) before the caller's, as concatenateWhere puts the uri's restriction first (appendSelectionArgs fails on null). */
    private static String[] args(ArrayList<String> whereArgs, String[] selectionArgs)
    {
        String[] args = whereArgs.toArray(new String[whereArgs.size()]);
        return selectionArgs == null ? args : DatabaseUtils.appendSelectionArgs(args, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        ArrayList<String> args = new ArrayList<String>();
        Cursor cursor = helper.getReadableDatabase().query("calls", projection,
                DatabaseUtils.concatenateWhere(where(uri, args), selection), args(args, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CallLog.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        if (MATCHER.match(uri) != CALLS)
        {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = helper.getWritableDatabase().insertOrThrow("calls", "number", values);
        notifyChange();
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        ArrayList<String> args = new ArrayList<String>();
        int count = helper.getWritableDatabase().update("calls", values,
                DatabaseUtils.concatenateWhere(where(uri, args), selection), args(args, selectionArgs));
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        ArrayList<String> args = new ArrayList<String>();
        int count = helper.getWritableDatabase().delete("calls",
                DatabaseUtils.concatenateWhere(where(uri, args), selection), args(args, selectionArgs));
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

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    private void notifyChange()
    {
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null, false);
    }
}

/*
 * Content provider over the firm_dept and firm_contact tables of PhoneNoteDbHelper's database,
 * reached through a table path or a table path with a numeric row id. query serves both forms and
 * looks a single row up by _id, while insert and delete accept only table paths and then notify
 * the URI they were given. getType, and the other methods once a database is open, throw
 * IllegalArgumentException for an unknown URI; update returns 0 for everything.
 */
package com.tellatia.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * @名称: FirmProvider
 */
public class FirmProvider extends ContentProvider {

	private static final int FIRM_DEPT = 1;

	private static final int FIRM_DEPT_ID = 2;

	private static final int FIRM_CONTACT = 3;

	private static final int FIRM_CONTACT_ID = 4;

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.tellatia.firm", "firm_dept", FIRM_DEPT);
		uriMatcher.addURI("com.tellatia.firm", "firm_dept/#", FIRM_DEPT_ID);
		// UriMatcher splits the path on slashes and the trailing one leaves no extra segment, so
		// this entry matches firmContactUri.
		uriMatcher.addURI("com.tellatia.firm", "firm_contact/", FIRM_CONTACT);
		uriMatcher.addURI("com.tellatia.firm", "firm_contact/#", FIRM_CONTACT_ID);
	}
	public static final Uri firmDeptUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.firm"), "firm_dept");
	public static final Uri firmContactUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.firm"), "firm_contact");
	private PhoneNoteDbHelper dbHelper;

	/**
	 * Returns the count from SQLiteDatabase.delete; id paths such as firm_dept/3 are not accepted
	 * here and throw.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int deletedRow = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db != null) {
			switch (uriMatcher.match(uri)) {
			case FIRM_DEPT:
				deletedRow = db.delete("firm_dept", selection, selectionArgs);
				break;
			case FIRM_CONTACT:
				deletedRow = db.delete("firm_contact", selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknow URI: " + uri);
			}
		}
		// The notification goes out even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return deletedRow;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (uriMatcher.match(uri)) {
		case FIRM_DEPT:
			type = "vnd.android.cursor.dir/vnd.tellatia.firm_dept";
			break;
		case FIRM_DEPT_ID:
			type = "vnd.android.cursor.item/vnd.tellatia.firm_dept";
			break;
		case FIRM_CONTACT:
			type = "vnd.android.cursor.dir/vnd.tellatia.firm_contact";
			break;
		case FIRM_CONTACT_ID:
			type = "vnd.android.cursor.item/vnd.tellatia.firm_contact";
			break;
		default:
			throw new IllegalArgumentException("Unknow URI: " + uri);
		}
		return type;
	}

	/**
	 * Returns null when the database could not be opened or the insert returned -1.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri resultUri = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db != null) {
			switch (uriMatcher.match(uri)) {
			case FIRM_DEPT:
				// On success, returns the table URI with the new row id appended, and notifies the table URI.
				long insertRowId = db.insert("firm_dept", null, values);
				if (insertRowId != -1) {
					resultUri = ContentUris.withAppendedId(uri, insertRowId);
					this.getContext().getContentResolver().notifyChange(uri, null);
				}
				break;
			case FIRM_CONTACT:
				// Same flow as the department branch: success yields, for example, firm_contact/12
				// for row 12 and a notification on the table URI.
				long insertColorId = db.insert("firm_contact", null, values);
				if (insertColorId != -1) {
					resultUri = ContentUris.withAppendedId(uri, insertColorId);
					this.getContext().getContentResolver().notifyChange(uri, null);
				}
				break;
			default:
				throw new IllegalArgumentException("Unknow URI: " + uri);
			}
		}
		return resultUri;
	}

	@Override
	public boolean onCreate() {
		// The helper opens its database lazily, at the first query, insert or delete.
		dbHelper = new PhoneNoteDbHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			switch (uriMatcher.match(uri)) {
			case FIRM_DEPT:
				cursor = db.query("firm_dept", projection, selection, selectionArgs, null, null, sortOrder);
				break;
			case FIRM_DEPT_ID:
				// Segment 1 is the digits matched by #, bound as the _id argument; for id paths
				// the caller's selection and sortOrder are dropped.
				String firmDeptId = uri.getPathSegments().get(1);
				cursor = db.query("firm_dept", projection, "_id=?", new String[] { firmDeptId }, null, null, null);
				break;
			case FIRM_CONTACT:
				cursor = db.query("firm_contact", projection, selection, selectionArgs, null, null, sortOrder);
				break;
			case FIRM_CONTACT_ID:
				String firmContactId = uri.getPathSegments().get(1);
				cursor = db.query("firm_contact", projection, "_id=?", new String[] { firmContactId }, null, null, null);
				break;
			default:
				throw new IllegalArgumentException("Unknow URI: " + uri);
			}
		}
		// Each cursor watches the exact URI it was asked with, so a firm_dept/7 cursor and a
		// firm_dept cursor register separately.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * Updates touch no row; every call returns 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}

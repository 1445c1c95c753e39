/*
 * Read-only content provider that looks up one row by _id in the mob_location or tel_location
 * table of LocationDbHelper's database. Only the phone/# and tel/# paths are registered, so the
 * base URIs must carry a numeric id before query or getType will accept them. insert, update and
 * delete change nothing.
 */
package com.tellatia.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * @ClassName: LocationProvider
 * @Description: 电话位置内容提供者
 */
public class LocationProvider extends ContentProvider {

	/**
	 * Callers append the row id: for example, ContentUris.withAppendedId(phoneLocationUri, 1380)
	 * gives phone/1380, which matches PHONE_ID.
	 */
	public static final Uri phoneLocationUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.location"), "phone");
	public static final Uri telLocationUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.location"), "tel");

	private static final int PHONE_ID = 1;
	private static final int TEL_ID = 2;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.tellatia.location", "phone/#", PHONE_ID);
		uriMatcher.addURI("com.tellatia.location", "tel/#", TEL_ID);
	}

	private LocationDbHelper dbHelper;

	@Override
	public int delete(Uri arg0, String arg1, String[] arg2) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch(uriMatcher.match(uri)){
		case PHONE_ID:
			type = "vnd.android.cursor.item/vnd.tcxiaoyi.phonelocation";
			break;
		case TEL_ID:
			type = "vnd.android.cursor.item/vnd.tcxiaoyi.tellocation";
			break;
		default:
			// Unknown paths, including the base URIs without an id, throw.
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri arg0, ContentValues arg1) {
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new LocationDbHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor cursor = null;

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		if (db != null) {
			String id;
			switch (uriMatcher.match(uri)) {
			case PHONE_ID:
				// Segment 1 holds the id digits, bound as the only argument; the caller's
				// selection, selectionArgs and sortOrder are not used.
				id = uri.getPathSegments().get(1);
				cursor = db.query("mob_location", projection, "_id=?",
						new String[] { id }, null, null, null);
				break;
			case TEL_ID:
				id = uri.getPathSegments().get(1);
				cursor = db.query("tel_location", projection, "_id=?",
						new String[] { id }, null, null, null);
				break;
			default:
				throw new IllegalArgumentException("Unknow URI: " + uri);
			}
		}
		// Null only when no database was returned; no notification URI is set on the cursor.
		return cursor;
	}

	@Override
	public int update(Uri arg0, ContentValues arg1, String arg2,
			String[] arg3) {
		return 0;
	}

}

/*
 * Read-only content provider over the city table of CityDbHelper's database. The city path passes
 * on the caller's projection, selection and arguments. The province path keeps only the projection
 * and returns rows whose parent_id equals a fixed value. delete, insert and update change nothing
 * and return 0 or null.
 */
package com.tellatia.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * @ClassName: CityProvider
 * @Description: 省市区数据
 */
public class CityProvider extends ContentProvider {

	public static final Uri cityUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.city"), "city");
	public static final Uri provinceUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.city"), "province");

	private static final int CITY = 1;
	private static final int PROVINCE = 2;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.tellatia.city", "city", CITY);
		uriMatcher.addURI("com.tellatia.city", "province", PROVINCE);
	}

	private CityDbHelper dbHelper;

	@Override
	public int delete(Uri arg0, String arg1, String[] arg2) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		// Only the city path has a MIME type; any other match, province included, throws
		// IllegalArgumentException.
		switch(uriMatcher.match(uri)){
		case CITY:
			type = "vnd.android.cursor.item/vnd.tcxiaoyi.city";
			break;
		default:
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
		dbHelper = new CityDbHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor cursor = null;

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		if (db != null) {

			switch (uriMatcher.match(uri)) {
			case CITY:
				// sortOrder is not passed on, so rows come back in SQLite's own order.
				cursor = db.query("city", projection, selection, selectionArgs,
						null, null, null);
				break;
			case PROVINCE:
				// 省份的上级为国家
				String province_id = "86";
				// The caller's selection and selectionArgs are replaced by this fixed filter.
				cursor = db.query("city", projection,
						"parent_id=?", new String[]{province_id}, null, null, null);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
			}
		}

		// Stays null only when no database was returned; no notification URI is set, so the cursor
		// does not reload on changes.
		return cursor;
	}

	@Override
	public int update(Uri arg0, ContentValues arg1, String arg2,
			String[] arg3) {
		return 0;
	}

}

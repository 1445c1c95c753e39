/*
 * Content provider over contact.db, built by CallLogDbHelper, that maps each path under
 * com.tellatia.contacts to one table or to stranger_calls_view. insert, update and delete call
 * notifyChange after a successful change, and query registers each cursor on a notification URI so
 * it reloads; the calls, display and strangers cursors all watch contactUri. Paths with no case
 * return null from query, insert and getType, and 0 from update and delete.
 */
package com.tellatia.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

/**
 * @ClassName: ContactProvider
 * @Description: 联系人内容提供者
 */
public class ContactProvider extends ContentProvider {

	private static final int CONTACT = 0;
	private static final int CONTACT_ID = 1;
	private static final int STRANGERS = 2;
	private static final int CONTACT_DISPLAY = 3;
	private static final int FIRM_CONTACT = 4;
	private static final int FIRM_ORGAN = 5;
	private static final int FIRM_DEPT = 6;
	private static final int SYNC_STATE = 7;

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.tellatia.contacts", "contact", CONTACT);
		uriMatcher.addURI("com.tellatia.contacts", "contact_display", CONTACT_DISPLAY);
		// The # wildcard accepts only a digit segment, so contact/42 matches CONTACT_ID while
		// contact/abc matches nothing.
		uriMatcher.addURI("com.tellatia.contacts", "contact/#", CONTACT_ID);
		uriMatcher.addURI("com.tellatia.contacts", "strangers", STRANGERS);
		uriMatcher.addURI("com.tellatia.contacts", "firm_contact", FIRM_CONTACT);
		uriMatcher.addURI("com.tellatia.contacts", "firm_organ", FIRM_ORGAN);
		uriMatcher.addURI("com.tellatia.contacts", "firm_dept", FIRM_DEPT);
		uriMatcher.addURI("com.tellatia.contacts", "sync_state", SYNC_STATE);
	}

	public static final Uri contactUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "contact");
	/**
	 * Same value as contactUri.
	 */
	public static final Uri callLogUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "contact");
	public static final Uri contactDisplayUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "contact_display");
	public static final Uri strangersUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "strangers");
	public static final Uri firmContactUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "firm_contact");
	public static final Uri firmOrganUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "firm_organ");
	public static final Uri firmDeptUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "firm_dept");
	public static final Uri syncStateUri = Uri.withAppendedPath(Uri.parse("content://com.tellatia.contacts"), "sync_state");

	private CallLogDbHelper dbHelper;

	/**
	 * Taken from the context in onCreate and used for every notifyChange and setNotificationUri
	 * call.
	 */
	private ContentResolver contentResolver;

	/**
	 * Returns the number of rows removed. contact_display, contact/#, firm_organ and firm_dept
	 * have no case here, so they delete nothing and return 0.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int i = 0;

		switch (uriMatcher.match(uri)) {
		case CONTACT:
			i = db.delete("calls", selection, selectionArgs);
			if (i > 0) {
				contentResolver.notifyChange(uri, null);
				ContentUris.withAppendedId(uri, i);
			}
			break;

		case STRANGERS:
			i = db.delete("strangers", selection, selectionArgs);
			if (i > 0) {
				contentResolver.notifyChange(uri, null);
				contentResolver.notifyChange(ContentUris.withAppendedId(uri, i), null);
				// Also notifies contactUri, because the display cursor, which watches contactUri,
				// reads mark, num, display_name and site from strangers through the view.
				contentResolver.notifyChange(contactUri, null);
			}
			break;

		case FIRM_CONTACT:
			i = db.delete("firm_contacts", selection, selectionArgs);
			if (i > 0) {
				contentResolver.notifyChange(uri, null);
				ContentUris.withAppendedId(uri, i);
			}
			break;

		case SYNC_STATE:
			i = db.delete("contacts_sync", selection, selectionArgs);
			if (i > 0) {
				contentResolver.notifyChange(uri, null);
			}
			break;
		}
		return i;
	}

	/**
	 * Only the calls, single-contact, strangers and firm-contact paths have a MIME type; the rest
	 * return null.
	 */
	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (uriMatcher.match(uri)) {
		case CONTACT:
		case CONTACT_ID:
			type = "vnd.android.cursor.item/vnd.tellatia.contacts";
			break;
		case STRANGERS:
			type = "vnd.android.cursor.item/vnd.tellatia.strangers";
			break;
		case FIRM_CONTACT:
			type = "vnd.android.cursor.item/vnd.tellatia.firm_contact";
			break;
		}
		return type;
	}

	/**
	 * Returns the table URI with the new row id appended. It returns null when the path has no
	 * case, when the insert yields no positive id, or when a strangers row for the same number
	 * already exists.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		// 通话记录
		case CONTACT:
			try {
				long id = db.insert("calls", null, values);
				// SQLiteDatabase.insert gives -1 on failure, which fails this check and ends in a
				// null return.
				if (id > 0) {
					contentResolver.notifyChange(uri, null);
					return ContentUris.withAppendedId(uri, id);
				}
			} catch (SQLiteConstraintException e) {
				// 约束冲突时返回 null
			}
			break;

		case STRANGERS:
			try {
				// Counts existing rows with the same number first, and any hit breaks out with
				// null. As long as every insert comes through here, strangers keeps one row per
				// number and the view join does not repeat calls.
				Cursor cs = db.query("strangers", null, "number=?", new String[] { values.getAsString("number") }, null, null, null);
				int csc = cs.getCount();
				cs.close();
				if (csc > 0) {
					break;
				}

				long id = db.insert("strangers", null, values);
				if (id > 0) {
					contentResolver.notifyChange(uri, null);
					// 有电话匹配通知更新全局匹配
					Cursor cur = db.query("calls", new String[] { "_id" }, "number=?", new String[] { values.getAsString("number") }, null, null, null);
					// Only the first calls row returned for this number is notified by its own URI
					// under contactUri. For example, with calls rows 5 and 9 for the number, only
					// one of them, such as contactUri/5, gets a row notification.
					if (cur.moveToNext()) {
						contentResolver.notifyChange(ContentUris.withAppendedId(contactUri, cur.getLong(0)), null);// 单条电话记录可更新
					}
					cur.close();
					return ContentUris.withAppendedId(uri, id);
				}
			} catch (SQLiteConstraintException e) {
				// 约束冲突时返回 null
			}
			break;
		case FIRM_CONTACT:
			try {
				long id = db.insert("firm_contacts", null, values);
				if (id > 0) {
					// Here the notified URI is the new row's URI, not the table URI; any Exception
					// is printed and ends in null.
					contentResolver.notifyChange(ContentUris.withAppendedId(uri, id), null);
					return ContentUris.withAppendedId(uri, id);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SYNC_STATE:
			try {
				long id = db.insert("contacts_sync", null, values);
				if (id > 0) {
					contentResolver.notifyChange(ContentUris.withAppendedId(uri, id), null);
					return ContentUris.withAppendedId(uri, id);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			// 未知
		default:
			break;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		// Opens nothing yet; contact.db is created through CallLogDbHelper.onCreate on the first
		// database request.
		dbHelper = new CallLogDbHelper(getContext(), "contact.db", null, 23);
		contentResolver = getContext().getContentResolver();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		long contactId;
		switch (uriMatcher.match(uri)) {
		// 通话记录表
		case CONTACT:
			cursor = db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, contactUri);
			}
			break;

		case CONTACT_DISPLAY:
			// Grouped by number, giving one row per distinct number. For columns that are not
			// aggregated, SQLite takes the values from one row of each group.
			cursor = db.query("stranger_calls_view", projection, selection, selectionArgs, "number", null, sortOrder);
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, contactUri);
			}
			break;

		case CONTACT_ID:

			// Segment 0 is contact and segment 1 is the digits. Long.parseLong fails only when
			// those exceed Long.MAX_VALUE, for example twenty 9s, which logs and returns null.
			String contactidext = uri.getPathSegments().get(1);
			try {
				contactId = Long.parseLong(contactidext);
			} catch (NumberFormatException e) {
				Log.e("CallLogProvider", "[Contact ID 参数不正确 => " + contactidext + "]", e);
				break;
			}

			// The caller's selection is ignored in favour of contact_id, and the limit of 100 caps
			// the rows returned.
			cursor = db.query("calls", projection, "contact_id=" + contactId, null, null, null, sortOrder, "100");
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, contactUri);
			}
			break;

		case STRANGERS:
			cursor = db.query("strangers", projection, selection, selectionArgs, null, null, sortOrder);
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, contactUri);
			}
			break;

		case FIRM_CONTACT:
			cursor = db.query("firm_contacts", projection, selection, selectionArgs, null, null, sortOrder);
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, firmContactUri);
			}
			break;

		case FIRM_ORGAN:
			// Grouping by organ_id, and by dept_id below, yields one row per organization or
			// department out of the same firm_contacts table.
			cursor = db.query("firm_contacts", projection, selection, selectionArgs, "organ_id", null, sortOrder);
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, firmOrganUri);
			}
			break;

		case FIRM_DEPT:
			cursor = db.query("firm_contacts", projection, selection, selectionArgs, "dept_id", null, sortOrder);
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, firmOrganUri);
			}
			break;

		case SYNC_STATE:
			cursor = db.query("contacts_sync", projection, selection, selectionArgs, null, null, sortOrder);
			if (cursor != null) {
				cursor.setNotificationUri(contentResolver, syncStateUri);
			}
			break;
		}

		return cursor;
	}

	/**
	 * Only calls and contacts_sync can be updated; other paths return 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int i = 0;
		switch (uriMatcher.match(uri)) {
		case CONTACT:
			try {
				i = db.update("calls", values, selection, selectionArgs);
				if (i > 0) {
					contentResolver.notifyChange(uri, null);
				}
			} catch (SQLiteConstraintException e) {
				// 约束冲突时返回 0
			}
			break;

		case SYNC_STATE:
			try {
				i = db.update("contacts_sync", values, selection, selectionArgs);
				if (i > 0) {
					contentResolver.notifyChange(uri, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return i;
	}

}

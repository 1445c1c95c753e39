/*
 * Defines and creates the SQLite schema that ContactProvider opens: a calls table, a strangers
 * table of notes on unknown numbers, a view joining the two by number, two indexes on calls, a
 * firm_contacts table and a contacts_sync table. The constructor only hands the name and version
 * to SQLiteOpenHelper and logs each DDL string, and SQLiteOpenHelper calls onCreate when a new
 * database file is first opened. onUpgrade has an empty body, so an existing database keeps the
 * schema it was created with.
 */
package com.tellatia.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * @ClassName: CallLogDbHelper
 * @Description: 电话查询帮助器
 */
public class CallLogDbHelper extends SQLiteOpenHelper {

	/**
	 * 通话记录表
	 */
	private final String callsTableSql = "CREATE TABLE calls(_id INTEGER PRIMARY KEY,number,date,duration,type,name,contact_id)";

	/**
	 * 陌生号码表
	 */
	private final String strangersTableSql =
		"CREATE TABLE strangers(_id INTEGER PRIMARY KEY AUTOINCREMENT , number, display_name, site, mark, num)";
	
	/**
	 * 通话日期与联系人索引
	 */
	private final String callsDateContactIndexSql = "CREATE INDEX calls_date_contact_idx ON calls(date DESC,contact_id ASC);";
	
	/**
	 * 通话日期与号码索引
	 */
	private final String callsDateNumberIndexSql = "CREATE INDEX calls_date_number_idx ON calls(date DESC,number ASC);";
	
	/** 
	 * 联系人显示视图：通话记录左连接陌生号码
	 */
	private final String strangerCallsViewSql=
	"CREATE VIEW stranger_calls_view AS SELECT " +
	"   calls._id,    calls.number,    calls.date,    calls.duration,    calls.type,    calls.name,    calls.contact_id,    " +
	"strangers.mark,   strangers.num,   strangers.display_name,   strangers.site " +
	"FROM    calls left join strangers ON    calls.number = strangers.number";
	

	/**
	 * 公司联系人表
	 */
	private final String firmContactsTableSql = "CREATE TABLE firm_contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT, id, organ_id," +
			"display_name, dept_id, phone, is_manager, organ_name, dept_name)";
	
	/**
	 *　联系人同步表 
	 */
	private final String contactsSyncTableSql="CREATE TABLE contacts_sync(contact_id, version)";

	/**
	 * Nothing is opened here; the tables appear only when a caller first asks for a readable or
	 * writable database.
	 */
	public CallLogDbHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		Log.i("CallLogDbHelper", String.format("name=%1$s, version=%2$s", name, version));
		Log.i("CallLogDbHelper", "SQL_CREATE_CALLS_TABLE => \n" + callsTableSql);
		Log.i("CallLogDbHelper", "SQL_CREATE_STRANGERS_TABLE => \n" + strangersTableSql);
		Log.i("CallLogDbHelper", "SQL_CREATE_INDEX_ON_CONTACT_ID => \n" + callsDateContactIndexSql);
		Log.i("CallLogDbHelper", "SQL_CREATE_STRANGER_CALLS_VIEW => \n" + strangerCallsViewSql);
		Log.i("CallLogDbHelper", "SQL_CREATE_INDEX_ON_NUMBER => \n" + callsDateNumberIndexSql);
		Log.i("CallLogDbHelper", "SQL_CREATE_FIRM_CONTACTS_TABLE => \n" + firmContactsTableSql);
		Log.i("CallLogDbHelper", "SQL_CREATE_FIRM_CONTACTS_TABLE => \n" + contactsSyncTableSql);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(callsTableSql);
		db.execSQL(strangersTableSql);

		// Runs after both tables exist because the view names them. The left join keeps every
		// calls row and leaves mark, num, display_name and site null when no strangers row has the
		// same number.
		db.execSQL(strangerCallsViewSql);
		db.execSQL(callsDateContactIndexSql);
		db.execSQL(callsDateNumberIndexSql);
		
		db.execSQL(firmContactsTableSql);
		
		// contacts_sync declares no key, so several rows may share a contact_id.
		db.execSQL(contactsSyncTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}
}

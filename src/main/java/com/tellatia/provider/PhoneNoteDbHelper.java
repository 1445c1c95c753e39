package com.tellatia.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @ClassName: PhoneNoteDbHelper
 * @Description: 企业通讯录数据库 (FirmProvider): departments and their members.
 */
public class PhoneNoteDbHelper extends SQLiteOpenHelper {

	/**
	 * 部门表
	 */
	private final String firmDeptTableSql = "CREATE TABLE firm_dept(_id INTEGER PRIMARY KEY, name, firm_id, firm_name)";

	/**
	 * 部门成员表
	 */
	private final String firmContactTableSql = "CREATE TABLE firm_contact(_id INTEGER PRIMARY KEY, dept_id INTEGER, name, position, phone, email, qq, tel)";

	public PhoneNoteDbHelper(Context context) {
		super(context, "phone_note.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(firmDeptTableSql);
		db.execSQL(firmContactTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

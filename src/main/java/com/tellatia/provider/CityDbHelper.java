package com.tellatia.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @ClassName: CityDbHelper
 * @Description: 省市数据库. Filled once from assets/city.txt (city_id, parent_id, city_name,
 * display_name; provinces have parent_id "86").
 */
public class CityDbHelper extends SQLiteOpenHelper {

	private final String cityTableSql = "CREATE TABLE city(_id INTEGER PRIMARY KEY AUTOINCREMENT, city_id TEXT, parent_id TEXT, city_name TEXT, display_name TEXT)";

	private final Context context;

	public CityDbHelper(Context context) {
		super(context, "city.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(cityTableSql);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city.txt"), "UTF-8"));
			String line;
			ContentValues values = new ContentValues();
			while ((line = reader.readLine()) != null) {
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] fields = line.split("\t");
				values.put("city_id", fields[0]);
				values.put("parent_id", fields[1]);
				values.put("city_name", fields[2]);
				values.put("display_name", fields[3]);
				db.insert("city", null, values);
			}
			reader.close();
		} catch (IOException e) {
			// Failing here rolls the creation back, so the next open tries again.
			throw new IllegalStateException("读取省市数据失败", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

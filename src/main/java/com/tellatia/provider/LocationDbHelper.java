package com.tellatia.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LocationDbHelper
 * @Description: 号码归属地数据库. mob_location is keyed by the 7-digit mobile prefix, tel_location
 * by the area code without its leading 0. Filled once from assets/location_mob.txt (5-digit
 * blocks of 100 prefixes) and assets/location_tel.txt.
 */
public class LocationDbHelper extends SQLiteOpenHelper {

	private final String mobTableSql = "CREATE TABLE mob_location(_id INTEGER PRIMARY KEY, location TEXT)";

	private final String telTableSql = "CREATE TABLE tel_location(_id INTEGER PRIMARY KEY, location TEXT)";

	private final Context context;

	public LocationDbHelper(Context context) {
		super(context, "location.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(mobTableSql);
		db.execSQL(telTableSql);
		try {
			ContentValues values = new ContentValues();
			for (String[] fields : readAsset("location_mob.txt")) {
				long block = Long.parseLong(fields[0]);
				for (int i = 0; i < 100; i++) {
					values.put("_id", block * 100 + i);
					values.put("location", fields[1]);
					db.insert("mob_location", null, values);
				}
			}
			for (String[] fields : readAsset("location_tel.txt")) {
				values.put("_id", Long.parseLong(fields[0]));
				values.put("location", fields[1]);
				db.insert("tel_location", null, values);
			}
		} catch (IOException e) {
			// Failing here rolls the creation back, so the next open tries again.
			throw new IllegalStateException("读取归属地数据失败", e);
		}
	}

	/**
	 * Tab-separated lines of an asset file, without blank and '#' lines.
	 */
	private List<String[]> readAsset(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.length() > 0 && !line.startsWith("#")) {
				rows.add(line.split("\t"));
			}
		}
		reader.close();
		return rows;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

// Stand-in for xUtils 2's DbUtils under its short name c_2, written from the app's calls. It is a
// DbUtils (all the database methods live there); a(context, dbName) and DbUtils.create return the
// same object, one per database name and application.
package com.lidroid.xutils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class c_2 extends DbUtils {
	private static final Map<String, c_2> OPEN = new HashMap<String, c_2>();

	private c_2(Context context, String dbName) {
		super(context, dbName);
	}

	public static synchronized c_2 a(Context context, String dbName) {
		Context app = context.getApplicationContext();
		c_2 db = OPEN.get(dbName);
		if (db == null || db.context != app) {
			db = new c_2(app, dbName);
			OPEN.put(dbName, db);
		}
		return db;
	}
}

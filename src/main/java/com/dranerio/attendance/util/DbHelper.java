/*
 * Opens the xUtils DbUtils handle for the database named "dranerio" on the given context.
 */
package com.dranerio.attendance.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DbHelper {

	public static DbUtils getDbUtils(Context context) {
		return DbUtils.create(context, "dranerio");
	}
}

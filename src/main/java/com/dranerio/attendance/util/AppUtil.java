/*
 * Reads app-level facts: the installed version name from the package manager, and whether the
 * application object holds the client credentials and the server host that a login needs.
 */
package com.dranerio.attendance.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.param.AuthParam;

public class AppUtil {
	/**
	 * versionName of this app's package, or null if the package cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Whether the app can reach its server: the OAuth client id and secret (manifest meta-data,
	 * read by AttendApplication) and the server address must be present. Without them no login
	 * can be made.
	 */
	public static boolean checkEnvironment(Context context) {
		// The cast requires the application class to be AttendApplication; any other Application
		// subclass throws ClassCastException here.
		AttendApplication app = (AttendApplication) context.getApplicationContext();
		AuthParam authParam = app.getAuthParam();
		// A null AuthParam short-circuits before its fields are read. An empty string fails the
		// same as null, so every one of the three values must have text.
		return authParam != null && !TextUtils.isEmpty(authParam.getClientId())
				&& !TextUtils.isEmpty(authParam.getClientSecret()) && !TextUtils.isEmpty(app.getHost());
	}
}

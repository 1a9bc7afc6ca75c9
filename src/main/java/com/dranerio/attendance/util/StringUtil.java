/*
 * Small helpers: an empty-text test that treats null like an empty string, and a lookup of the
 * device IMEI that returns null instead of throwing.
 */
package com.dranerio.attendance.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	/**
	 * The device IMEI, or null where the system does not give it (no phone, or an app without the
	 * privilege Android 10 and later require).
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		try {
			return tm.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}

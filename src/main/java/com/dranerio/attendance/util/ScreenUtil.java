/*
 * Reports the width and height in pixels of the activity's default display.
 */
package com.dranerio.attendance.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {
	public static int getScreenWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return getMetrics(activity).heightPixels;
	}

	private static DisplayMetrics getMetrics(Activity activity) {
		// A new metrics object is filled on each call, so no two calls share one.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
}

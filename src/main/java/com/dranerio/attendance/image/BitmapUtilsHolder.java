/*
 * Keeps one shared BitmapUtils, built from the first caller's context; later calls ignore their
 * context.
 */
package com.dranerio.attendance.image;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapUtilsHolder {
	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context, null, 0, 10);
		}
		return bitmapUtils;
	}
}

package com.dranerio.attendance.image;

import android.content.Context;

import com.lidroid.xutils.a_2;

public class BitmapUtilsHolder {
	private static a_2 bitmapUtils;

	/**
	 * Only the context from the first call is used. Later calls return that same instance whatever
	 * context they pass.
	 */
	public static a_2 getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new a_2(context, null, 0, 10);
		}
		return bitmapUtils;
	}
}

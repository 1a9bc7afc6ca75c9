/*
 * Decodes a raw drawable resource into a bitmap, using a smaller pixel format and always closing
 * the resource stream.
 */
package com.dranerio.attendance.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
	/**
	 * Decodes a drawable resource in RGB_565, half the memory of ARGB_8888, for large opaque
	 * images such as the splash.
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

package com.dranerio.attendance.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	/**
	 * JPEG bytes of the bitmap, the quality lowered in steps of 10 until they are no more than
	 * maxKb kilobytes (or the quality reaches 0).
	 */
	public static byte[] toByteArray(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > maxKb * 1024 && quality > 0) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}

	/**
	 * The bitmap decoded back from toByteArray(bitmap, maxKb).
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
		byte[] data = toByteArray(bitmap, maxKb);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}

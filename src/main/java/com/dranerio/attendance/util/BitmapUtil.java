/*
 * Prepares a photo file for display and upload. decodeThumbnail reads the file at a reduced sample
 * size and crops it to a box, compressBitmap re-encodes it as JPEG under a size limit, and
 * readExifRotation with rotateBitmap turns it upright. getCorrectedThumbnail runs these in order
 * for a 480 by 800 box and a 256 KB limit. It reads the EXIF angle from the file first, because
 * decoded and re-encoded bitmaps carry no EXIF data.
 */
package com.dranerio.attendance.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {
	/**
	 * JPEG bytes of the bitmap, the quality lowered in steps of 10 until they are no more than
	 * maxKb kilobytes (or the quality reaches 0).
	 */
	public static byte[] toByteArray(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// The limit is in bytes: maxKb 256 gives 262144. If quality 100 gives 400 KB and quality
		// 90 gives 300 KB, quality 80 is tried next, and so on. The loop stops after the quality-0
		// encoding even when that is still over the limit, so the result can exceed maxKb.
		while (baos.size() > maxKb * 1024 && quality > 0) {
			quality -= 10;
			// reset drops the previous attempt, so size() measures only the new encoding.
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

	// 根据expected size 计算Bitmap.options的缩放大小
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		// Dimensions filled in by a bounds-only decode
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// The image is only ever shrunk: one that already fits the box keeps inSampleSize 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// The smaller ratio is taken, so neither side drops far below the request. Example: a
			// 3000 by 4000 image for 480 by 800 gives a width ratio of round(6.25) = 6 and a
			// height ratio of 5, so the result is 5. A ratio can round to 0 when one side already
			// fits, and the decoder treats values below 1 as 1.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 获取图片的旋转角度
	 * 
	 * @param filepath
	 */
	public static int readExifRotation(String filepath) {
		int rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			// A missing tag reads as ORIENTATION_NORMAL. That value, the flipped orientations and
			// an unreadable file all leave rotate at 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	public static Bitmap rotateBitmap(int rotate, Bitmap given) {

		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		// filter true smooths the resampling. For 90 or 270 degrees the result's width and height
		// are swapped, and the given bitmap is left as it was.
		return Bitmap.createBitmap(given, 0, 0, given.getWidth(), given.getHeight(), matrix, true);

	}

	// 解码文件生成缩小的比特图
	public static Bitmap decodeThumbnail(String filepath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into options; it allocates no pixels and
		// returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, options);
		// This flag must be cleared before the second decode, or that decode would also return
		// bounds only.
		options.inJustDecodeBounds = false;
		options.inSampleSize = calculateInSampleSize(options, width, height);
		Bitmap oldBitmap = BitmapFactory.decodeFile(filepath, options);
		// Scales and centre-crops to exactly width by height. OPTIONS_RECYCLE_INPUT recycles the
		// sampled bitmap once a new one has been made.
		return ThumbnailUtils.extractThumbnail(oldBitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	public static byte[] compressToPng(Bitmap given) {
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value is ignored and the output size has no bound.
		given.compress(Bitmap.CompressFormat.PNG, 100, boas);
		return boas.toByteArray();
	}

	public static Bitmap getCorrectedThumbnail(String filepath) {
		int rotate = readExifRotation(filepath);
		Bitmap target = decodeThumbnail(filepath, 480, 800);
		// The returned bitmap is decoded from the size-limited JPEG, so it shows any quality lost
		// to the 256 KB limit.
		target = compressBitmap(target, 256);
		// Zero means no turn, so the extra bitmap copy is skipped.
		if (Math.abs(rotate) > 0) {
			target = rotateBitmap(rotate, target);
		}
		return target;
	}
}

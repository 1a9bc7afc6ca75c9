// Stand-in for xUtils 2's DefaultBitmapLoadCallBack, written from the app's calls. BitmapUtils
// calls onLoadStarted(...) on the main thread when a load starts (shows the config's loading
// drawable) and onLoadCompleted(...) when the bitmap is loaded (shows the bitmap). The views are
// ImageViews.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class DefaultBitmapLoadCallBack {

	/**
	 * xUtils 2 sets the bitmap as the background of a view that is not an ImageView; here the cast
	 * throws ClassCastException for such a view.
	 */
	public void onLoadCompleted(View view, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	public void onLoadStarted(View view, String uri, BitmapDisplayConfig config) {
		((ImageView) view).setImageDrawable(config.getLoadingDrawable());
	}
}

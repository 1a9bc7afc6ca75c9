package com.dranerio.attendance.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Extends DefaultBitmapLoadCallBack so that, after it has handled a loaded bitmap, the ImageView
 * given at construction is made visible. That view may differ from the one passed to
 * onLoadCompleted().
 */
public class ImageLoadCallback extends DefaultBitmapLoadCallBack {
	// view made visible once an image has been loaded
	private ImageView imageView;

	public ImageLoadCallback(ImageView view) {
		imageView = view;
	}

	/**
	 * The view is cast to ImageView, so any other view type throws ClassCastException.
	 */
	@Override
	public void onLoadCompleted(View view, String uri, Bitmap bitmap,
			BitmapDisplayConfig displayOptions, BitmapLoadFrom from) {
		showLoadedImage((ImageView) view, uri, bitmap, displayOptions, from);
	}
	
	
	public void showLoadedImage(ImageView loadedView, String uri, Bitmap bitmap,
			BitmapDisplayConfig options, BitmapLoadFrom from) {
		// The super call runs first, so the view becomes visible only after the default callback
		// has handled the bitmap.
		super.onLoadCompleted(loadedView, uri, bitmap, options, from);
		imageView.setVisibility(View.VISIBLE);
	}

	
	public void notifyLoadStarted(ImageView view, String uri, BitmapDisplayConfig displayOptions){
		super.onLoadStarted(view, uri, displayOptions);
	}
	
	/**
	 * The same ImageView cast applies here as in onLoadCompleted().
	 */
	@Override
	public void onLoadStarted(View view, String uri, BitmapDisplayConfig displayOptions) {
		notifyLoadStarted((ImageView) view, uri, displayOptions);
	}
}

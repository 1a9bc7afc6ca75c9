package com.dranerio.attendance.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.a.a.d;
import com.lidroid.xutils.a.c_2;

/**
 * Extends d so that, after d has handled a loaded bitmap, the ImageView given at construction is
 * made visible. That view may differ from the one passed to a().
 */
public class ImageLoadCallback extends d {
	// view made visible once an image has been loaded
	private ImageView imageView;

	public ImageLoadCallback(ImageView view) {
		imageView = view;
	}

	/**
	 * The view is cast to ImageView, so any other view type throws ClassCastException.
	 */
	@Override
	public void a(View view, String s, Bitmap bitmap,
			c_2 displayOptions, com.lidroid.xutils.a.a.b displayConfig) {
		showLoadedImage((ImageView) view, s, bitmap, displayOptions, displayConfig);
	}
	
	
	public void showLoadedImage(ImageView imageview, String uri, Bitmap bitmap,
			c_2 options, com.lidroid.xutils.a.a.b displayer) {
		// The super call runs first, so the view becomes visible only after d has handled the
		// bitmap.
		super.a(imageview, uri, bitmap, options, displayer);
		imageView.setVisibility(View.VISIBLE);
	}

	
	public void notifyLoadStarted(ImageView view, String uri, c_2 displayOptions){
		super.b(view, uri, displayOptions);
	}
	
	/**
	 * The same ImageView cast applies here as in a().
	 */
	@Override
	public void b(View view, String s, c_2 displayOptions) {
		notifyLoadStarted((ImageView) view, s, displayOptions);
	}
}

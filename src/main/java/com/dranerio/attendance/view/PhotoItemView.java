/*
 * Pinch zoom and panning come from a PhotoViewAttacher made in the constructor. setImage loads
 * through the app's shared bitmap loader with its shared display configuration. Every drawable set
 * later goes through the override below, which keeps the attacher's matrix in step with the new
 * image.
 */
package com.dranerio.attendance.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dranerio.attendance.image.BitmapUtilsHolder;
import com.dranerio.attendance.image.DisplayConfigs;

import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

/**
 * One page of the image preview: an ImageView with a PhotoViewAttacher, which takes the taps.
 */
public class PhotoItemView extends ImageView {
	public PhotoViewAttacher mAttacher;

	public PhotoItemView(Context context) {
		super(context);
		// Created only after super() returns, so any drawable set during ImageView's own
		// construction reaches the override while this field is still null.
		mAttacher = new PhotoViewAttacher(this);
	}

	/**
	 * Loads the image at the given path or URL through the shared bitmap loader.
	 */
	public void setImage(String path) {
		BitmapUtilsHolder.getBitmapUtils(getContext()).display(this, path,
				DisplayConfigs.getDisplayConfig(getContext()));
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		mAttacher.setOnViewTapListener(listener);
	}

	/**
	 * The attacher fits a newly loaded image again. ImageView sets its first drawable before the
	 * attacher exists.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (mAttacher != null) {
			mAttacher.update();
		}
	}
}

/*
 * A ViewPager with only the constructor used for XML inflation; paging and touch handling are
 * ViewPager's own.
 */
package com.dranerio.attendance.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the image preview; each page is a PhotoItemView.
 */
public class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

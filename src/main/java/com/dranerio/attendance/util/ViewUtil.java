/*
 * Forces a measure pass on a view that has not been laid out yet.
 */
package com.dranerio.attendance.util;

import android.view.View;

public class ViewUtil {
	/**
	 * Measures the view before its first layout, so getMeasuredHeight and getMeasuredWidth give
	 * its wrap-content size.
	 */
	public static void measure(View view) {
		// UNSPECIFIED with size 0 sets no limit in either direction, so the view reports the size
		// its content asks for.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
	}
}

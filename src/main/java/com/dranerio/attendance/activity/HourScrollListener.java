/*
 * Highlights the hour row the wheel settles on once scrolling ends; the start of scrolling is
 * ignored, and the stored hour is set by the changed listener instead.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelScrollListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 小时滚轮滚动监听
 */
class HourScrollListener implements OnWheelScrollListener {
	final SelectTimeActivity activity;

	HourScrollListener(SelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String currentText = (String) activity.hourAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.hourAdapter);
	}
}

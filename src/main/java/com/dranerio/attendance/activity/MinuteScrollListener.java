/*
 * Highlights the minute row the wheel settles on once scrolling ends; the start of scrolling is
 * ignored, and the stored minute is set by the changed listener instead.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelScrollListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 分钟滚轮滚动监听
 */
class MinuteScrollListener implements OnWheelScrollListener {
	final SelectTimeActivity activity;

	MinuteScrollListener(SelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String currentText = (String) activity.minuteAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.minuteAdapter);
	}
}

/*
 * Highlights the year row the wheel settles on once scrolling ends; the start of scrolling is
 * ignored, and the year and date text are updated by the year changed listener instead.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelScrollListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 年份滚轮滚动监听
 */
class YearScrollListener implements OnWheelScrollListener {
	final SelectDateActivity activity;

	YearScrollListener(SelectDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String currentText = (String) activity.yearAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.yearAdapter);
	}
}

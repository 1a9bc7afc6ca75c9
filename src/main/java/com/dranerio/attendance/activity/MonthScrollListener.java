/*
 * Highlights the month row the wheel settles on once scrolling ends; the start of scrolling is
 * ignored, and the month, day list and date text are updated by the month changed listener
 * instead.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelScrollListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 月份滚轮滚动监听
 */
class MonthScrollListener implements OnWheelScrollListener {
	final SelectDateActivity activity;

	MonthScrollListener(SelectDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String currentText = (String) activity.monthAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.monthAdapter);
	}
}

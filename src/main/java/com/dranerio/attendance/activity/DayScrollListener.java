/*
 * When the day wheel stops scrolling, highlights the row it settled on; nothing happens when
 * scrolling starts, and the chosen date itself is updated by the day changed listener, not here.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelScrollListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 日期滚轮滚动监听
 */
class DayScrollListener implements OnWheelScrollListener {
	final SelectDateActivity activity;

	DayScrollListener(SelectDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String currentText = (String) activity.dayAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.dayAdapter);
	}
}

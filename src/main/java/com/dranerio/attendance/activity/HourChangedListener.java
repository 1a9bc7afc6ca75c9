/*
 * Keeps the time picker's hour in step with the hour wheel: on each change it stores the hour text
 * and its parsed number, and rebuilds the hour:minute string from the minute text that the minute
 * listener keeps.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelChangedListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 小时滚轮数值改变监听
 */
class HourChangedListener implements OnWheelChangedListener {
	final SelectTimeActivity activity;

	HourChangedListener(SelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.hourAdapter.getItemText(wheel.getCurrentItem());
		activity.hourStr = currentText;
		activity.highlightItem(currentText, activity.hourAdapter);
		// parseInt throws NumberFormatException unless the row text is a plain integer; "08"
		// parses to 8.
		activity.hour = Integer.parseInt(activity.hourStr);
		activity.timeStr = activity.hourStr + ":" + activity.minuteStr;
	}
}

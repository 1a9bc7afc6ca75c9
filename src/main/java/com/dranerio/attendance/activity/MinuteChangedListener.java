/*
 * Keeps the time picker's minute in step with the minute wheel: on each change it stores the
 * minute text and its parsed number, and rebuilds the hour:minute string from the hour text that
 * the hour listener keeps.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelChangedListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 分钟滚轮数值改变
 */
class MinuteChangedListener implements OnWheelChangedListener {
	final SelectTimeActivity activity;

	MinuteChangedListener(SelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.minuteAdapter.getItemText(wheel.getCurrentItem());
		activity.minuteStr = currentText;
		activity.highlightItem(currentText, activity.minuteAdapter);
		// parseInt throws NumberFormatException unless the row text is a plain integer; "05"
		// parses to 5.
		activity.minute = Integer.parseInt(activity.minuteStr);
		activity.timeStr = activity.hourStr + ":" + activity.minuteStr;
	}
}

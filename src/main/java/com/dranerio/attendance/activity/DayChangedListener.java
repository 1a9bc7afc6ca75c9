/*
 * Reacts to the day wheel moving: it reads the day text at the wheel's current index, highlights
 * it, and rebuilds the date shown with its weekday name from the year and month strings the other
 * date listeners keep on the same activity.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.wheel.widget.views.OnWheelChangedListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 日期滚轮数值改变监听
 */
class DayChangedListener implements OnWheelChangedListener {
	final SelectDateActivity activity;

	DayChangedListener(SelectDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.dayAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.dayAdapter);
		activity.dayStr = currentText; // 获得日
		// If the wheels show 2024, 5 and 17, the date text becomes "2024-5-17" and the weekday is
		// worked out from it with DateUtil.dateFormat.
		activity.dateStr = activity.yearStr + "-" + activity.monthStr + "-" + activity.dayStr;
		activity.dateText.setText(activity.dateStr + "  " + DateUtil.getWeekdayName(activity.dateStr, DateUtil.dateFormat));
	}
}

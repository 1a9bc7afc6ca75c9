/*
 * Updates the date picker when the year wheel moves: it stores the year text and its number,
 * highlights the row, and rebuilds the year-month-day text with its weekday from the month and day
 * strings kept on the same activity.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.wheel.widget.views.OnWheelChangedListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 年份滚轮数值改变监听
 */
class YearChangedListener implements OnWheelChangedListener {
	final SelectDateActivity activity;

	YearChangedListener(SelectDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.yearAdapter.getItemText(wheel.getCurrentItem());
		activity.yearStr = currentText; // 获得年
		activity.highlightItem(currentText, activity.yearAdapter);
		// The numeric year is read by the month listener, which passes it to setMaxDayOfMonth to
		// size the day list.
		activity.year = Integer.parseInt(activity.yearStr);
		activity.dateStr = activity.yearStr + "-" + activity.monthStr + "-" + activity.dayStr;
		activity.dateText.setText(activity.dateStr + "  " + DateUtil.getWeekdayName(activity.dateStr, DateUtil.dateFormat));
	}
}

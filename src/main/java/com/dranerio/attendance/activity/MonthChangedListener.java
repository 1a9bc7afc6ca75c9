package com.dranerio.attendance.activity;

import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.wheel.widget.views.OnWheelChangedListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 月份滚轮数值改变监听
 */
class MonthChangedListener implements OnWheelChangedListener {
	final SelectDateActivity activity;

	MonthChangedListener(SelectDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.monthAdapter.getItemText(wheel.getCurrentItem());
		activity.monthStr = currentText; // 获得月
		activity.highlightItem(currentText, activity.monthAdapter);

		// Month must be parsed before the day count is calculated, which needs both year and month
		// as ints.
		activity.month = Integer.parseInt(activity.monthStr);
		// Uses the year last parsed by YearChangedListener, so the two wheels must share one
		// activity.
		activity.setMaxDayOfMonth(activity.year, activity.month);
		activity.fillDays(activity.maxDayOfMonth);
		// A new day adapter is built because the list length changes with the month, for example
		// 28 items versus 31.
		activity.dayAdapter = new DateWheelAdapter(activity, activity.activity, activity.dayList, 0, activity.selectedTextSize, activity.normalTextSize);
		activity.dayWheel.setVisibleItems(5);

		// 设置day
		activity.dayWheel.setViewAdapter(activity.dayAdapter);
		// A day past the new month's end (31 when April comes) moves to its last day, so the day
		// text is read again from the wheel.
		activity.dayStr = (String) activity.dayAdapter.getItemText(activity.dayWheel.getCurrentItem());
		activity.dateStr = activity.yearStr + "-" + activity.monthStr + "-" + activity.dayStr;
		activity.dateText.setText(activity.dateStr + "  " + DateUtil.getWeekdayName(activity.dateStr, DateUtil.dateFormat));
	}
}

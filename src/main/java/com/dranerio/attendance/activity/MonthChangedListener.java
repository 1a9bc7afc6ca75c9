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
		activity.currentMonth = currentText; // 获得月
		activity.setTextStyle(currentText, activity.monthAdapter);

		// Month must be parsed before the day count is calculated, which needs both year and month
		// as ints.
		activity.month = Integer.parseInt(activity.currentMonth);
		// Uses the year last parsed by YearChangedListener, so the two wheels must share one
		// activity.
		activity.calculateDayCount(activity.year, activity.month);
		activity.initDays(activity.dayCount);
		// A new day adapter is built because the list length changes with the month, for example
		// 28 items versus 31.
		activity.dayAdapter = new DateWheelAdapter(activity, activity.activity, activity.dayList, 0, activity.dayMaxValue, activity.dayCurrentValue);
		activity.dayWheel.setVisibleItems(5);

		// 设置day
		activity.dayWheel.setViewAdapter(activity.dayAdapter);
		// currentDay is not touched here. It keeps the text from the last day-wheel change.
		activity.selectedDate = activity.currentYear + "-" + activity.currentMonth + "-" + activity.currentDay;
		activity.dateTextView.setText(activity.selectedDate + "  " + DateUtil.getWeekdayName(activity.selectedDate, DateUtil.dateFormat));
	}
}

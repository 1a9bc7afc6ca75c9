/*
 * Sets alarm broadcasts to AlarmClockReceiver with AlarmManager. Every PendingIntent uses request
 * code 0 and the action "alarm:<id>", so schedule, snooze and cancel for the same id all address
 * one pending intent. Alarms with a fixed date fire at that time. Clock alarms fire at their hour
 * and minute today, or on the next day or listed weekday. scheduleEnabled reloads every alarm
 * stored as open.
 */
package com.dranerio.attendance.cache;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.receiver.AlarmClockReceiver;
import com.dranerio.attendance.bean.AlarmInfo;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AlarmScheduler {

	public static void scheduleEnabled(Context context) {
		DbUtils db = DbUtils.create(context, "dranerio");
		try {
			// Only rows with isOpen true are read, so closed alarms are not set again.
			List<AlarmInfo> alarms = db.findAll(Selector.from(AlarmInfo.class)
					.where("isOpen", "=", true));
			scheduleAll(alarms, context);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void schedule(AlarmInfo alarm, Context context) {
		scheduleAlarm(alarm, context, false);
	}

	@SuppressLint("NewApi")
	public static void scheduleAlarm(AlarmInfo alarm, Context context,
			boolean toast) {
		Intent intent = new Intent(context, AlarmClockReceiver.class);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// The id goes into the action because PendingIntent matching ignores extras. Without it,
		// alarms with different ids would share one pending intent.
		intent.setAction("alarm:" + alarm.getId());
		intent.putExtra("id", alarm.getId());
		PendingIntent pOperation = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		// A null date marks a clock alarm built from hour and minute.
		if (alarm.getTime() == null) {
			Calendar timeToSet = Calendar.getInstance();
			timeToSet.set(Calendar.HOUR_OF_DAY, alarm.getHour());
			timeToSet.set(Calendar.MINUTE, alarm.getMinute());
			timeToSet.set(Calendar.SECOND, 1);
			timeToSet.set(Calendar.MILLISECOND, 1);
			// Converts Calendar's Sunday=1 numbering to 0..6 with Sunday 0, the numbering compared
			// against report below.
			int calendarDay = timeToSet.get(Calendar.DAY_OF_WEEK) - 1;
			// && binds tighter than ||. The alarm moves forward when today's time has passed, or
			// when a report list exists and doesn't contain today.
			if (timeToSet.compareTo(Calendar.getInstance()) == -1
					|| alarm.getReport() != null
					&& !alarm.getReport().contains(calendarDay)) {
				if (alarm.getReport() == null || alarm.getReport().isEmpty())
					timeToSet.add(Calendar.DAY_OF_YEAR, 1);
				else {
					List<Integer> days = alarm.getReport();
					// Sorts the alarm's own report list in place so the loop finds the smallest
					// later weekday.
					Collections.sort(days);
					int next = -1;
					for (int day : days) {
						if (day > calendarDay) {
							next = day;
							break;
						}
					}
					if (next == -1)
						next = days.get(0);
					// Wraps into next week. Example: today Wednesday (3), report [1,2]: no day is
					// above 3, next=1, becomes 8, and 5 days are added, giving Monday. With report
					// [1,5], next=5 and 2 days are added, giving Friday.
					if (next <= calendarDay){
						next = next+7;
						timeToSet.add(Calendar.DAY_OF_WEEK, next-calendarDay);
					}
					else
						timeToSet.add(Calendar.DAY_OF_WEEK, next-calendarDay);
				}
			}
			// setExact is used from KitKat on, where plain set may be delivered inexactly.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT)
				am.set(AlarmManager.RTC_WAKEUP, timeToSet.getTimeInMillis(),
						pOperation);
			else
				am.setExact(AlarmManager.RTC_WAKEUP, timeToSet.getTimeInMillis(), pOperation);
			// The gap is counted in whole seconds. For example 9000 s shows in the toast as 2
			// hours and 30 minutes.
			long timeDiff = (timeToSet.getTimeInMillis() - System
					.currentTimeMillis()) / 1000;
			if (toast)
				Toast.makeText(
						context,
						context.getString(R.string.alarm_popt, timeDiff / 3600,
								(timeDiff / 60) % 60), Toast.LENGTH_LONG)
						.show();
		} else {
			// A fixed date is set exactly as stored, with no rolling forward.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT)
				am.set(AlarmManager.RTC_WAKEUP, alarm.getTime().getTime(),
						pOperation);
			else
				am.setExact(AlarmManager.RTC_WAKEUP, alarm.getTime().getTime(), pOperation);
		}
	}

	public static void scheduleAll(List<AlarmInfo> alarms, Context context) {
		for (AlarmInfo alarm : alarms) {
			schedule(alarm, context);
		}
	}

	/**
	 * Fires getInterval() minutes from now; for example 5 gives 300000 ms. Because the pending
	 * intent is the same, this replaces any time already set for the id.
	 */
	public static void snooze(AlarmInfo alarm, Context context) {
		Intent intent = new Intent(context, AlarmClockReceiver.class);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		intent.setAction("alarm:" + alarm.getId());
		intent.putExtra("id", alarm.getId());
		PendingIntent pOperation = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		am.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + alarm.getInterval() * 60 * 1000,
				pOperation);
	}

	/**
	 * Rebuilds an intent that matches the one used in schedule and snooze, so cancel removes that
	 * pending alarm.
	 */
	public static void cancel(AlarmInfo alarm, Context context) {
		Intent intent = new Intent(context, AlarmClockReceiver.class);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		intent.setAction("alarm:" + alarm.getId());
		intent.putExtra("id", alarm.getId());
		PendingIntent pOperation = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		am.cancel(pOperation);
	}

}

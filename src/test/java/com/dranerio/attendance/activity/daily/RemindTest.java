/*
 * Exercises reminders end to end. The list screen opens the add screen, whose date and time come
 * back from picker activities, and saving writes an AlarmInfo row and schedules an alarm at that
 * instant. The second test seeds a row straight into the database, then edits it through edit,
 * turning the switch off and on to cancel and re-schedule the alarm, and finally deletes it with a
 * long-click. Results from child screens are delivered by hand with receiveResult, since
 * Robolectric does not return them on its own. The list therefore refreshes only when its own
 * result is delivered.
 */
package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.SelectDateActivity;
import com.dranerio.attendance.activity.SelectTimeActivity;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.wheel.widget.views.WheelView;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RemindTest extends AppTestBase {

	@Test
	public void addReminderWithPickedDateAndTime() throws Exception {
		RemindActivity list = Robolectric.buildActivity(RemindActivity.class, 
				WeatherTest.openFromDailyTab(3, RemindActivity.class)).setup().get();
		// On the list screen the title bar's right text starts the add screen; on the add screen
		// the same field saves.
		list.rightText.performClick();
		Intent addIntent = shadowOf(list).getNextStartedActivity();
		RemindAddActivity add = Robolectric.buildActivity(RemindAddActivity.class, addIntent).setup().get();

		// Saving with an empty title is refused with a toast and the screen stays open, so nothing
		// is written before a title exists.
		add.rightText.performClick();
		assertEquals("请输入提醒标题", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		add.findViewById(R.id.layout_date).performClick();
		Intent dateIntent = shadowOf(add).getNextStartedActivity();
		assertEquals(SelectDateActivity.class.getName(), dateIntent.getComponent().getClassName());
		SelectDateActivity datePicker = Robolectric.buildActivity(SelectDateActivity.class, dateIntent).setup().get();
		((WheelView) datePicker.findViewById(R.id.wv_year)).setCurrentItem(11); // next year
		((WheelView) datePicker.findViewById(R.id.wv_day)).setCurrentItem(0); // the 1st
		datePicker.findViewById(R.id.btn_complete).performClick();
		// The picker's result is handed back under the original request intent so the add screen
		// can match it to the date request.
		shadowOf(add).receiveResult(dateIntent, Activity.RESULT_OK, shadowOf(datePicker).getResultIntent());

		add.findViewById(R.id.layout_time).performClick();
		Intent timeIntent = shadowOf(add).getNextStartedActivity();
		assertEquals(SelectTimeActivity.class.getName(), timeIntent.getComponent().getClassName());
		SelectTimeActivity timePicker = Robolectric.buildActivity(SelectTimeActivity.class, timeIntent).setup().get();
		((WheelView) timePicker.findViewById(R.id.wv_hour)).setCurrentItem(8);
		((WheelView) timePicker.findViewById(R.id.wv_minute)).setCurrentItem(5);
		timePicker.findViewById(R.id.btn_complete).performClick();
		shadowOf(add).receiveResult(timeIntent, Activity.RESULT_OK, shadowOf(timePicker).getResultIntent());

		// The expected instant is rebuilt to match how the pickers were set: one year ahead, the
		// first of the month, 08:05, with seconds and milliseconds zeroed. It must therefore equal
		// the stored time exactly.
		Calendar at = Calendar.getInstance();
		at.add(Calendar.YEAR, 1);
		at.set(Calendar.DAY_OF_MONTH, 1);
		at.set(Calendar.HOUR_OF_DAY, 8);
		at.set(Calendar.MINUTE, 5);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// Only the prefix is compared, so the date text may carry more after the date itself.
		assertTrue(add.dateText.getText().toString().startsWith(new SimpleDateFormat("yyyy/MM/dd").format(at.getTime())));
		assertEquals("08:05", add.timeText.getText().toString());

		add.descEdit.setText("开会");
		add.alarmSwitch.setChecked(true);
		add.rightText.performClick();
		assertTrue(add.isFinishing());
		AlarmInfo saved = add.getDb().findAll(AlarmInfo.class).get(0);
		// The saved type is the same 2 the second test seeds, so both tests work with the same
		// kind of row.
		assertEquals(2, saved.getType());
		assertEquals(at.getTimeInMillis(), saved.getTime().getTime());
		ScheduledAlarm set = AlarmClockTest.alarms().peekNextScheduledAlarm();
		assertEquals(at.getTimeInMillis(), set.getTriggerAtMs());
		// The pending intent behind the alarm carries the row's id as its id extra, which ties the
		// scheduled alarm to the saved row; the -1 default makes a missing extra fail.
		assertEquals(saved.getId(), shadowOf(set.operation).getSavedIntent().getIntExtra("id", -1));

		// The list reloads only once the add screen's result is delivered, and then it shows the
		// new row.
		shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
		assertEquals(1, list.listView.getAdapter().getCount());
		TextView desc = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.tv_desc);
		assertEquals("开会", desc.getText().toString());
	}

	/**
	 * Clicks the first row and builds the add screen from the intent that click starts; that
	 * screen then shows the row's saved values.
	 */
	RemindAddActivity edit(RemindActivity list) {
		WeatherTest.clickItem(list.listView, 0);
		return Robolectric.buildActivity(RemindAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	@Test
	public void switchedOffAndOnThenDeleted() throws Exception {
		AlarmInfo remind = new AlarmInfo();
		remind.setType(2);
		remind.setDesc("交报告");
		// Truncating to whole minutes and adding one day (86,400,000 ms) keeps the time in the
		// future and on a minute boundary. For example, 10:17:42.5 today becomes 10:17:00
		// tomorrow, so the re-scheduled trigger can equal it exactly.
		remind.setTime(new Date(System.currentTimeMillis() / 60000 * 60000 + 86400000L));
		remind.setOpen(true);
		remind.setInterval(10);
		// This opens the same database name the activities read, so the list sees the row;
		// saveBindingId also fills remind's id for the later lookups.
		DbUtils db = DbUtils.create(app(), "dranerio");
		db.saveBindingId(remind);
		RemindActivity list = Robolectric.buildActivity(RemindActivity.class).setup().get();

		RemindAddActivity add = edit(list);
		assertEquals("交报告", add.descEdit.getText().toString());
		assertTrue(add.alarmSwitch.isChecked());
		add.alarmSwitch.setChecked(false);
		add.rightText.performClick();
		assertFalse(db.findById(AlarmInfo.class, remind.getId()).isOpen());
		// Saving with the switch off both clears the open flag and leaves no alarm scheduled.
		assertTrue(AlarmClockTest.alarms().getScheduledAlarms().isEmpty());

		add = edit(list);
		assertFalse(add.alarmSwitch.isChecked());
		add.alarmSwitch.setChecked(true);
		add.rightText.performClick();
		assertTrue(db.findById(AlarmInfo.class, remind.getId()).isOpen());
		// Turning the switch back on schedules the alarm at the stored time itself, not at a time
		// recomputed from now.
		assertEquals(remind.getTime().getTime(), AlarmClockTest.alarms().peekNextScheduledAlarm().getTriggerAtMs());

		// The long-click handler is called directly. Confirming the dialog removes the row from
		// the adapter and the database and leaves no alarm scheduled.
		list.onItemLongClick(list.listView, null, 0, 0);
		clickDialogButton("确定");
		assertEquals(0, list.listView.getAdapter().getCount());
		assertTrue(db.findAll(AlarmInfo.class).isEmpty());
		assertTrue(AlarmClockTest.alarms().getScheduledAlarms().isEmpty());
	}
}

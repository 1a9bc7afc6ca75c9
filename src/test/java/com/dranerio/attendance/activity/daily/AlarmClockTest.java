/*
 * Robolectric tests for the alarm clock: they add an alarm through the list and add screens, check
 * what reaches the shadow AlarmManager, fire it into the alert screen, snooze and dismiss it, edit
 * its repeat choices, and switch or delete it from the list. nextRing works out each expected
 * trigger time on its own, so every schedule can be compared with it. alarm and scheduledAt build
 * an AlarmInfo and schedule it through AlarmScheduler alone, clearing earlier alarms first.
 * deviceAlarmSound runs before each test so the alert has a sound it can play, and one test clears
 * that setting again.
 */
package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.AlarmAlertActivity;
import com.dranerio.attendance.activity.receiver.AlarmClockReceiver;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.cache.AlarmScheduler;
import com.lidroid.xutils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AlarmClockTest extends AppTestBase {

	/**
	 * Shadow of the app's AlarmManager; scheduled alarms pile up across calls within a test until
	 * ShadowAlarmManager.reset clears them.
	 */
	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	/** When an alarm at hour:minute on these days (0 Sunday .. 6 Saturday; none: any day) rings next. */
	static long nextRing(int hour, int minute, List<Integer> days) {
		// Starts from today at the given time; seconds and milliseconds are fixed at 1 each, so
		// the equality checks only hold when the scheduler produces the same offset.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 1);
		c.set(Calendar.MILLISECOND, 1);
		// Steps forward one day at a time until the moment is not past and its weekday is listed;
		// DAY_OF_WEEK runs 1 (Sunday) to 7, so minus 1 gives 0..6. On a Wednesday after 08:00,
		// hour 8 with days [1] steps through Thursday to Sunday and stops on Monday. With null, at
		// most one step is taken; an empty list matches no day, so "any day" must be passed as
		// null.
		while (c.getTimeInMillis() < System.currentTimeMillis()
				|| days != null && !days.contains(c.get(Calendar.DAY_OF_WEEK) - 1)) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		return c.getTimeInMillis();
	}

	/** The device's default alarm sound, which the alert plays for an alarm with no ringtone chosen. */
	@Before
	public void deviceAlarmSound() {
		// A content URI in the system's internal audio store, stored as the device's ALARM_ALERT
		// setting.
		Uri sound = Uri.parse("content://media/internal/audio/media/1");
		Settings.System.putString(app().getContentResolver(), Settings.System.ALARM_ALERT, sound.toString());
		// Registers the URI with ShadowMediaPlayer: 60000 ms long with no preparation delay, so
		// the alert's player can prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void addedAlarmIsSetRingsAndSnoozes() throws Exception {
		// Opens the list screen with the intent that the daily tab would send for it.
		AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class,
				WeatherTest.openFromDailyTab(1, AlarmClockActivity.class)).setup().get();
		list.rightText.performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		AlarmClockAddActivity add = Robolectric.buildActivity(AlarmClockAddActivity.class, next).setup().get();
		// Two hours ahead, wrapping past midnight: at 23:10 this gives 1, which nextRing then
		// places on a later day.
		int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
		add.timePicker.setCurrentHour(hour);
		add.timePicker.setCurrentMinute(30);
		add.repeatSpinner.setSelection(2); // 周一至周五
		// The spinner's item-selected callback is posted, so the main looper must be idled before
		// that choice takes effect.
		shadowOf(Looper.getMainLooper()).idle();
		add.onOffCheck.setChecked(true); // 稍后提醒
		add.remarkEdit.setText("起床");
		add.rightText.performClick();
		assertTrue(add.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("闹钟将在"));

		ScheduledAlarm set = alarms().peekNextScheduledAlarm();
		// The weekday choice is expected to ring on days 1 to 5, Monday to Friday in the
		// 0-is-Sunday numbering.
		assertEquals(nextRing(hour, 30, Arrays.asList(1, 2, 3, 4, 5)), set.getTriggerAtMs());
		// The PendingIntent's saved intent shows what the alarm will send: the receiver, carrying
		// the alarm's database id.
		Intent fired = shadowOf(set.operation).getSavedIntent();
		assertEquals(AlarmClockReceiver.class.getName(), fired.getComponent().getClassName());
		AlarmInfo saved = list.getDb().findAll(AlarmInfo.class).get(0);
		// Days are stored as a comma-joined string, and the ticked snooze box gives a 10-minute
		// interval.
		assertEquals("1,2,3,4,5", saved.getReports());
		assertEquals(10, saved.getInterval());
		assertEquals(saved.getId(), fired.getIntExtra("id", -1));

		// Returning RESULT_OK to the list makes it reload, so the new row shows up.
		shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
		assertEquals(1, list.listView.getAdapter().getCount());
		TextView time = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.time);
		// The row shows the hour padded to two digits, e.g. "07:30".
		assertEquals(String.format("%02d:30", hour), time.getText().toString());

		// Firing the alarm sends its intent; idling lets the receiver run, and it starts the alert
		// through the application context, which is why the next activity is read from the app's
		// shadow.
		alarms().fireAlarm(set);
		shadowOf(Looper.getMainLooper()).idle();
		Intent alert = shadowOf(app()).getNextStartedActivity();
		assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
		ActivityController<AlarmAlertActivity> ringing = Robolectric.buildActivity(AlarmAlertActivity.class, alert).setup();
		AlarmAlertActivity ring = ringing.get();
		// The remark entered on the add screen appears in the alert's am_pm view.
		assertEquals("起床", ((TextView) ring.findViewById(R.id.am_pm)).getText().toString());
		// Taking the time before snoozing bounds the new trigger: no earlier than before plus 10
		// minutes, and no later than now plus 10 minutes.
		long before = System.currentTimeMillis();
		ring.findViewById(R.id.snooze).performClick();
		assertTrue(ring.isFinishing());
		ringing.pause().stop().destroy(); // stops the sound; nothing assigns its vibrator, so nothing to cancel
		long snoozeAt = alarms().peekNextScheduledAlarm().getTriggerAtMs();
		assertTrue(snoozeAt >= before + 10 * 60000 && snoozeAt <= System.currentTimeMillis() + 10 * 60000);
	}

	/**
	 * Type 1, switched on; with no days the report list is null, which makes a one-shot alarm and
	 * matches nextRing's null.
	 */
	static AlarmInfo alarm(int hour, int minute, Integer... days) {
		AlarmInfo a = new AlarmInfo();
		a.setType(1);
		a.setHour(hour);
		a.setMinute(minute);
		a.setReport(days.length == 0 ? null : new ArrayList<Integer>(Arrays.asList(days)));
		a.setOpen(true);
		return a;
	}

	/**
	 * Clearing the shadow first means peekNextScheduledAlarm returns this alarm's time, not an
	 * earlier one.
	 */
	static long scheduledAt(AlarmInfo a) {
		ShadowAlarmManager.reset();
		AlarmScheduler.schedule(a, app());
		return alarms().peekNextScheduledAlarm().getTriggerAtMs();
	}

	@Test
	public void repeatDaysGiveTheNextRing() {
		Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.DAY_OF_WEEK) - 1;
		// Hours are taken mod 24, so just after midnight "earlier" can fall later today (at 01:xx
		// it is 23); the checks still hold because nextRing gets the same hour.
		int earlier = (now.get(Calendar.HOUR_OF_DAY) + 22) % 24, later = (now.get(Calendar.HOUR_OF_DAY) + 2) % 24;
		// no repeat: today if still to come, else tomorrow
		assertEquals(nextRing(earlier, 0, null), scheduledAt(alarm(earlier, 0)));
		// The times compared come from this same "earlier" and "later" arithmetic.
		assertEquals(nextRing(later, 0, null), scheduledAt(alarm(later, 0)));
		// today only, its time gone: a week on
		assertEquals(nextRing(earlier, 0, Arrays.asList(today)), scheduledAt(alarm(earlier, 0, today)));
		// a later day of the week, and the list wrapping round to the week's start
		Integer in3 = (today + 3) % 7, in1 = (today + 1) % 7, in6 = (today + 6) % 7;
		// Three days on: nextRing skips today and the next two days.
		assertEquals(nextRing(later, 0, Arrays.asList(in3)), scheduledAt(alarm(later, 0, in3)));
		// The list wraps: on a Saturday (6), in6 is 5 and in1 is 0, and the earlier time has
		// passed today, so Sunday rings first.
		assertEquals(nextRing(earlier, 0, Arrays.asList(in6, in1)), scheduledAt(alarm(earlier, 0, in6, in1)));
		// Every day listed with a time still to come means it rings today.
		assertEquals(nextRing(later, 0, Arrays.asList(0, 1, 2, 3, 4, 5, 6)),
				scheduledAt(alarm(later, 0, 0, 1, 2, 3, 4, 5, 6)));
	}

	@Test
	public void repeatChoicesEditAndDismiss() throws Exception {
		// Without an intent the add screen starts a new alarm.
		AlarmClockAddActivity add = Robolectric.buildActivity(AlarmClockAddActivity.class).setup().get();
		add.repeatSpinner.setSelection(1); // 每天
		shadowOf(Looper.getMainLooper()).idle();
		// Each choice fills reportDays straight away: every day gives 0 to 6.
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6), add.reportDays);
		add.repeatSpinner.setSelection(0); // 不重复
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(add.reportDays.isEmpty());
		// The custom choice opens a week dialog whose item 0 is Monday, so item i stands for day
		// (i + 1) % 7: items 5 and 6 store 6 and 0, saved as "0,6".
		add.repeatSpinner.setSelection(3); // 自定义: 星期六, 星期日
		shadowOf(Looper.getMainLooper()).idle();
		ListView week = ShadowAlertDialog.getLatestAlertDialog().getListView();
		WeatherTest.clickItem(week, 5);
		WeatherTest.clickItem(week, 6);
		add.rightText.performClick();
		AlarmInfo weekend = add.getDb().findAll(AlarmInfo.class).get(0);
		assertEquals("0,6", weekend.getReports());
		// Snooze was left unticked, so the interval is 0.
		assertEquals(0, weekend.getInterval());

		// editing shows the stored choices and keeps them
		Intent edit = new Intent().putExtra("AlarmInfo", weekend);
		// An AlarmInfo passed as the extra opens the screen as an editor for that alarm.
		AlarmClockAddActivity again = Robolectric.buildActivity(AlarmClockAddActivity.class, edit).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// A set of days that is neither every day nor Monday to Friday selects the custom position
		// 3.
		assertEquals(3, again.repeatSpinner.getSelectedItemPosition());
		assertFalse(again.onOffCheck.isChecked());
		// the days picker (自定义) opened again: a day ticked, then 取消, leaves the days as they were
		again.showRepeatDialog();
		WeatherTest.clickItem(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0); // 星期一
		clickDialogButton("取消");
		// the ringtone picker's silent entry answers no ringtone: the default one, as for a new alarm
		again.findViewById(R.id.ring).performClick();
		// The result intent carries no ringtone, which the screen shows as the default.
		shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertEquals("默认", again.ringText.getText().toString());
		again.rightText.performClick();
		// Reading back by id shows the edit updated the same row rather than adding one.
		AlarmInfo kept = add.getDb().findById(AlarmInfo.class, weekend.getId());
		assertEquals("0,6", kept.getReports());
		assertEquals(0, kept.getInterval());
		AlarmInfo weekdays = alarm(7, 0, 1, 2, 3, 4, 5);
		add.getDb().saveBindingId(weekdays);
		AlarmClockAddActivity third = Robolectric.buildActivity(AlarmClockAddActivity.class,
				new Intent().putExtra("AlarmInfo", weekdays)).setup().get();
		// Days 1 to 5 are recognised as the weekday choice, position 2.
		assertEquals(2, third.repeatSpinner.getSelectedItemPosition());

		// dismissing a one-shot alarm switches it off (here on a device with no alarm sound set); a
		// repeating one is set for its next day
		Settings.System.putString(app().getContentResolver(), Settings.System.ALARM_ALERT, null);
		// A one-shot alarm saved so the alert can load it by id.
		AlarmInfo once = alarm(6, 0);
		add.getDb().saveBindingId(once);
		AlarmAlertActivity ring = Robolectric.buildActivity(AlarmAlertActivity.class,
				new Intent().putExtra("id", once.getId())).setup().get();
		ring.findViewById(R.id.dismiss).performClick();
		assertFalse(add.getDb().findById(AlarmInfo.class, once.getId()).isOpen());
		// Cleared so the next peek shows only the rescheduled alarm.
		ShadowAlarmManager.reset();
		ring = Robolectric.buildActivity(AlarmAlertActivity.class, new Intent().putExtra("id", weekdays.getId()))
				.setup().get();
		ring.findViewById(R.id.dismiss).performClick();
		// Dismissing a repeating alarm sets it for its next listed day at 07:00.
		assertEquals(nextRing(7, 0, Arrays.asList(1, 2, 3, 4, 5)), alarms().peekNextScheduledAlarm().getTriggerAtMs());

		// an alarm deleted after it was set: its alert has nothing to show and closes
		ring = Robolectric.buildActivity(AlarmAlertActivity.class, new Intent().putExtra("id", 9999)).setup().get();
		// 9999 is an id that was never saved, so the alert finds no alarm and closes.
		assertTrue(ring.isFinishing());
	}

	@Test
	public void switchAndDeleteAfterConfirming() throws Exception {
		AlarmInfo a = alarm(9, 15, 1, 3);
		// The list screen then shows this row, so it reads the same "dranerio" store.
		DbUtils db = DbUtils.create(app(), "dranerio");
		db.saveBindingId(a);
		AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
		// The on/off box of the first row, built through the adapter.
		CheckBox onoff = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.onoff);
		assertTrue(alarms().getScheduledAlarms().isEmpty()); // showing a row sets nothing
		onoff.performClick(); // off
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertFalse(db.findById(AlarmInfo.class, a.getId()).isOpen());
		onoff.performClick(); // on
		// Switching it back on schedules the next Monday or Wednesday at 09:15 and saves it as
		// open.
		assertEquals(nextRing(9, 15, Arrays.asList(1, 3)), alarms().peekNextScheduledAlarm().getTriggerAtMs());
		assertTrue(db.findById(AlarmInfo.class, a.getId()).isOpen());

		// A long press asks for confirmation: 取消 keeps the row, and 确定 deletes it, empties the
		// list and cancels its alarm.
		list.onItemLongClick(list.listView, null, 0, 0);
		clickDialogButton("取消");
		assertEquals(1, db.findAll(AlarmInfo.class).size());
		list.onItemLongClick(list.listView, null, 0, 0);
		clickDialogButton("确定");
		assertTrue(db.findAll(AlarmInfo.class).isEmpty());
		assertEquals(0, list.listView.getAdapter().getCount());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}
}

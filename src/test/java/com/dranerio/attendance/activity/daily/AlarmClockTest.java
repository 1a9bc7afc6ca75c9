package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.AlarmAlertActivity;
import com.dranerio.attendance.activity.receiver.AlarmClockReceiver;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.cache.AlarmScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AlarmClockTest extends AppTestBase {

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	/** When an alarm at hour:minute on these days (0 Sunday .. 6 Saturday; none: any day) rings next. */
	static long nextRing(int hour, int minute, List<Integer> days) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 1);
		c.set(Calendar.MILLISECOND, 1);
		while (c.getTimeInMillis() < System.currentTimeMillis()
				|| days != null && !days.contains(c.get(Calendar.DAY_OF_WEEK) - 1)) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		return c.getTimeInMillis();
	}

	@Test
	public void addedAlarmIsSetRingsAndSnoozes() throws Exception {
		AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
		list.rightText.performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		AlarmClockAddActivity add = Robolectric.buildActivity(AlarmClockAddActivity.class, next).setup().get();
		int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
		add.timePicker.setCurrentHour(hour);
		add.timePicker.setCurrentMinute(30);
		add.repeatSpinner.setSelection(2); // 周一至周五
		shadowOf(Looper.getMainLooper()).idle();
		add.onOffCheck.setChecked(true); // 稍后提醒
		add.remarkEdit.setText("起床");
		add.rightText.performClick();
		assertTrue(add.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("闹钟将在"));

		ScheduledAlarm set = alarms().peekNextScheduledAlarm();
		assertEquals(nextRing(hour, 30, Arrays.asList(1, 2, 3, 4, 5)), set.getTriggerAtMs());
		Intent fired = shadowOf(set.operation).getSavedIntent();
		assertEquals(AlarmClockReceiver.class.getName(), fired.getComponent().getClassName());
		AlarmInfo saved = list.getDb().c(AlarmInfo.class).get(0);
		assertEquals("1,2,3,4,5", saved.getReports());
		assertEquals(10, saved.getInterval());
		assertEquals(saved.getId(), fired.getIntExtra("id", -1));

		shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
		assertEquals(1, list.listView.getAdapter().getCount());
		TextView time = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.time);
		assertEquals(String.format("%02d:30", hour), time.getText().toString());

		// the device's default alarm sound, which the alert plays for an alarm with no ringtone chosen
		Uri sound = Uri.parse("content://media/internal/audio/media/1");
		Settings.System.putString(app().getContentResolver(), Settings.System.ALARM_ALERT, sound.toString());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
		new AlarmClockReceiver().onReceive(app(), fired);
		Intent alert = shadowOf(app()).getNextStartedActivity();
		assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
		ActivityController<AlarmAlertActivity> ringing = Robolectric.buildActivity(AlarmAlertActivity.class, alert).setup();
		AlarmAlertActivity ring = ringing.get();
		assertEquals("起床", ((TextView) ring.findViewById(R.id.am_pm)).getText().toString());
		long before = System.currentTimeMillis();
		ring.findViewById(R.id.snooze).performClick();
		assertTrue(ring.isFinishing());
		ringing.pause().stop().destroy(); // stops the sound; nothing assigns its vibrator, so nothing to cancel
		long snoozeAt = alarms().peekNextScheduledAlarm().getTriggerAtMs();
		assertTrue(snoozeAt >= before + 10 * 60000 && snoozeAt <= System.currentTimeMillis() + 10 * 60000);
	}
}

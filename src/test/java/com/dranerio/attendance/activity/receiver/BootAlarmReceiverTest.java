/*
 * Stores three alarms through xUtils DbUtils in the database named dranerio, sends
 * ACTION_BOOT_COMPLETED and reads back what AlarmManager holds. Each scheduled alarm is keyed by
 * the id extra of its pending intent, so the map shows which stored alarms were set and when. The
 * open alarms must be scheduled, the closed one must not, and the reminder must fire exactly at
 * its stored time.
 */
package com.dranerio.attendance.activity.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.bean.AlarmInfo;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BootAlarmReceiverTest extends AppTestBase {

	/**
	 * Every alarm is at hour 7; only the type, the open flag and the time vary, and the time stays
	 * null except for the reminder.
	 */
	static AlarmInfo alarm(int type, boolean open, Date time) {
		AlarmInfo a = new AlarmInfo();
		a.setType(type);
		a.setHour(7);
		a.setOpen(open);
		a.setTime(time);
		return a;
	}

	@Test
	public void bootSetsTheEnabledAlarmsAgain() throws Exception {
		DbUtils db = DbUtils.create(app(), "dranerio");
		// Truncated to a whole minute, then a day ahead: 12:34:56.789 now gives 12:34:00.000 on
		// the next day (86 400 000 ms later), so the reminder lies in the future at boot.
		Date remindAt = new Date(System.currentTimeMillis() / 60000 * 60000 + 86400000L);
		AlarmInfo on = alarm(1, true, null), off = alarm(1, false, null), remind = alarm(2, true, remindAt);
		// saveBindingId writes each row and sets its generated id on the object, which the map is
		// looked up by below.
		db.saveBindingId(on);
		db.saveBindingId(off);
		db.saveBindingId(remind);

		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling delivers the broadcast to the receiver and runs what it posts before the alarms
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		Map<Integer, Long> set = new HashMap<Integer, Long>();
		for (ScheduledAlarm s : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// An alarm without the id extra is keyed -1, and two alarms with one id would collapse
			// into one entry.
			set.put(shadowOf(s.operation).getSavedIntent().getIntExtra("id", -1), s.getTriggerAtMs());
		}
		// Two entries: the open type-1 alarm and the reminder; the closed alarm must add none.
		assertEquals(2, set.size());
		assertEquals(remindAt.getTime(), (long) set.get(remind.getId()));
		// Only presence is checked for the type-1 alarm, not its trigger time.
		assertEquals(true, set.containsKey(on.getId()));
	}
}

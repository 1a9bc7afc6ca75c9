/*
 * Shows an alarm over the lock screen. It reads an alarm id from the launching intent, loads that
 * AlarmInfo from the local database, plays its sound in a loop on the alarm stream and shows the
 * current time with a title and note picked by alarm type. Snooze hands the alarm to
 * AlarmScheduler.snooze. Dismiss either switches a one-off alarm off in the database or schedules
 * its next repeat. Both buttons close the screen, and onDestroy stops and releases the player.
 */
package com.dranerio.attendance.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.cache.AlarmScheduler;
import com.dranerio.attendance.manager.ActivityStack;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlarmAlertActivity extends BaseActivity {

	private MediaPlayer player;
	private Vibrator vibrator;
	@ViewInject(R.id.alertTitle)
	private TextView titleView;
	@ViewInject(R.id.timeDisplay)
	private TextView timeView;
	@ViewInject(R.id.am_pm)
	private TextView noteView;
	private int alarmId;
	private AlarmInfo alarmInfo;

	private void startAlarmSound(AlarmInfo alarm) {
		if (alarm != null) {
			Uri alert = null;
			// The alarm's own music URI string is used when it is non-empty; otherwise the
			// system's default alarm ringtone is used.
			if (!TextUtils.isEmpty(alarm.getMusic()))
				alert = Uri.parse(alarm.getMusic());
			else
				alert = getDefaultRingtone();
			// A device with no alarm sound set gives none: the alert then shows silently.
			if (alert == null)
				return;
			try {
				// The calls must run in this order: data source, then prepare, then start. Looping
				// keeps the sound going until onDestroy releases the player. Any exception is only
				// printed, and the screen stays up without sound.
				player = new MediaPlayer();
				player.setAudioStreamType(AudioManager.STREAM_ALARM);
				player.setDataSource(this, alert);
				player.setLooping(true);
				player.prepare();
				player.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private Uri getDefaultRingtone() {
		return RingtoneManager.getActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_ALARM);
	}

	@Override
	public void setupLayout() {
		final Window win = getWindow();
		// These flags let the window appear over the keyguard and wake the screen when the alarm
		// fires.
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.activity_alarm_alert);
	}

	@Override
	public void initData() {
		// Falls back to 0 when the intent carries no "id" extra.
		alarmId = getIntent().getIntExtra("id", 0);
	}

	@Override
	public void initViews() {

	}

	@Override
	public void loadData() {
		try {
			alarmInfo = getDb().findById(AlarmInfo.class, alarmId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Runs before the null check below because startAlarmSound already does nothing for a null
		// alarm.
		startAlarmSound(alarmInfo);
		// No alarm stands under this id (or the lookup failed): nothing to show, so the screen closes.
		if (alarmInfo == null) {
			ActivityStack.getInstance().finishActivity(activity);
			return;
		}
		Calendar calendar = Calendar.getInstance();
		// Shows the time the screen opened, not the stored alarm time, in 24-hour form such as
		// 07:05.
		timeView.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
		// Type 2 is a reminder and shows its description. Every other type is treated as an alarm
		// and shows its remark.
		switch (alarmInfo.getType()) {
		case 2:// 提醒
			titleView.setText(R.string.text_remind);
			noteView.setText(alarmInfo.getDesc());
			break;
		default:
			titleView.setText(R.string.text_alarm);
			noteView.setText(alarmInfo.getRemark());
			break;
		}
	}

	@OnClick({ R.id.dismiss, R.id.snooze })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.snooze:
			AlarmScheduler.snooze(alarmInfo, this);
			break;
		default:
			// A null or empty report list means the alarm doesn't repeat, so dismissing stores it
			// as closed. Otherwise schedule works out the next listed weekday.
			if (alarmInfo.getReport() == null || alarmInfo.getReport().isEmpty()) {
				alarmInfo.setOpen(false);
				try {
					getDb().update(alarmInfo, new String[0]);
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else {
				AlarmScheduler.schedule(alarmInfo, this);
			}
			break;
		}
		ActivityStack.getInstance().finishActivity(activity);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.stop();
			player.release();
		}
		player = null;
		alarmInfo = null;
		if (vibrator != null && vibrator.hasVibrator()) {
			vibrator.cancel();
		}
		vibrator = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so it can't close the alert; the user has to press dismiss or
		// snooze.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

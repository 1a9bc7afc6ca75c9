/*
 * Builds the ringtone list off the main thread and then shows it: doInBackground queries the alarm
 * tones through RingtoneUtil, stores the tone objects on the activity and wraps their titles in a
 * list adapter, then onPostExecute, on the UI thread, removes the progress indicator and attaches
 * the adapter.
 */
package com.dranerio.attendance.activity;

import android.media.RingtoneManager;
import android.os.AsyncTask;

import com.dranerio.attendance.adapter.RingListAdapter;
import com.dranerio.attendance.util.RingtoneUtil;

import java.util.List;

/**
 * 
 * @description: 异步加载列表
 */
class LoadRingTask extends AsyncTask<Void, Void, RingListAdapter> {
	final SelectRingActivity activity;

	LoadRingTask(SelectRingActivity activity) {
		this.activity = activity;
	}

	/**
	 * 查询列表
	 */
	protected RingListAdapter loadRings(Void... params) {
		RingListAdapter adapter = null;
		// For ringType 1 no query is made and the adapter stays null, so the list is set with no
		// adapter.
		if (activity.ringType != 1) {
			RingtoneUtil ringtoneUtil = new RingtoneUtil(activity.getApplicationContext());
			activity.ringtones = ringtoneUtil.getRingtoneList(RingtoneManager.TYPE_ALARM);
			List<String> titles = ringtoneUtil.getRingtoneTitles(RingtoneManager.TYPE_ALARM);
			adapter = new RingListAdapter(activity.getApplicationContext(), 0, titles);
		}
		return adapter;
	}

	/**
	 * 数据返回
	 */
	protected void showAdapter(RingListAdapter result) {
		// 解除进度条
		activity.dismissProgress();
		// This runs on the UI thread, where the ListView may be touched.
		activity.ringListView.setAdapter(result);
	}

	/**
	 * 异步返回
	 */
	@Override
	protected RingListAdapter doInBackground(Void... params) {

		return loadRings(params);
	}

	/**
	 * 异步显示
	 */
	@Override
	protected void onPostExecute(RingListAdapter result) {
		showAdapter(result);
	}

}

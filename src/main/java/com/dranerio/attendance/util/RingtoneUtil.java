/*
 * Wraps RingtoneManager for the context given to the constructor. Each method builds a fresh
 * manager limited to one ringtone type, then returns the default URI, one URI by position, every
 * Ringtone, or every title.
 */
package com.dranerio.attendance.util;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RingtoneUtil {
	private Context context;

	public RingtoneUtil(Context context) {
		this.context = context;
	}

	public Uri getDefaultRingtoneUri(int type) {
		return RingtoneManager.getActualDefaultRingtoneUri(context, type);
	}

	public String getRingtoneUri(int type, int position, String defaultUri) {
		RingtoneManager rtMgr = new RingtoneManager(context);
		rtMgr.setType(type);
		Uri uri = rtMgr.getRingtoneUri(position);
		Log.d("RingtoneUtils", "uri:" + uri);
		// Falls back to defaultUri when the manager yields no URI at that position.
		return (uri != null) ? uri.toString() : defaultUri;
	}

	public List<Ringtone> getRingtoneList(int type) {
		List<Ringtone> list = new ArrayList<>();
		RingtoneManager rtMgr = new RingtoneManager(context);
		rtMgr.setType(type);
		Cursor cursor = rtMgr.getCursor();
		int size = cursor.getCount();
		// Positions 0 to count-1 follow the cursor's rows; it is closed only after every ringtone
		// has been fetched.
		for (int i = 0; i < size; i++) {
			list.add(rtMgr.getRingtone(i));
		}
		cursor.close();
		return list;
	}

	public List<String> getRingtoneTitles(int type) {
		List<String> list = new ArrayList<>();
		RingtoneManager rtMgr = new RingtoneManager(context);
		rtMgr.setType(type);
		Cursor cursor = rtMgr.getCursor();
		// moveToFirst fails on an empty cursor, so no rows gives an empty list.
		if (cursor.moveToFirst()) {
			do {
				String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
				list.add(title);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

}

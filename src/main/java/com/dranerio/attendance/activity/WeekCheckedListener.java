/*
 * Receives each tick or untick in the weekday multi-choice dialog and writes the tapped row index
 * to the error log; the checked flag is not read here.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;
import android.util.Log;

/**
 * 
 * @description: 星期多选监听
 */
class WeekCheckedListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

	final SelectWeekActivity activity;

	WeekCheckedListener(SelectWeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean checked) {
		Log.e("tag====", which + "");
	}

}

/*
 * Handles the weekday dialog's button by dismissing the dialog and then finishing the week
 * selection screen through the shared activity stack.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;

import com.dranerio.attendance.manager.ActivityStack;

/**
 * 
 * @description: 对话框按钮监听，关闭当前页面
 */
class WeekConfirmListener implements android.content.DialogInterface.OnClickListener {

	final SelectWeekActivity activity;

	WeekConfirmListener(SelectWeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog is dismissed first so it does not outlive the window of the screen that owns
		// it.
		ActivityStack.getInstance().finishActivity(activity.activity);
	}
}

/*
 * Cancel-button handler for the weekday dialog of SelectWeekActivity: it closes the dialog and
 * then asks ActivityStack to finish the page.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;

import com.dranerio.attendance.manager.ActivityStack;

/**
 * 
 * @description: 对话框按钮监听，关闭当前页面
 */
class WeekCancelListener implements android.content.DialogInterface.OnClickListener {

	final SelectWeekActivity activity;

	WeekCancelListener(SelectWeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before its page is finished, so it is not left showing on a window
		// that is going away.
		dialog.dismiss();
		// Same as confirming: nothing is stored here, and the page is only finished.
		ActivityStack.getInstance().finishActivity(activity.activity);
	}

}

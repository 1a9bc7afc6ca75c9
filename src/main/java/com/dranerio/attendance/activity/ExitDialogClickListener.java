/*
 * Handles the welcome error dialog's button. It dismisses the dialog, asks the activity stack to
 * finish all activities, and then requests garbage collection.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;

import com.dranerio.attendance.manager.ActivityStack;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final WelcomeActivity activity;

	ExitDialogClickListener(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityStack.getInstance().finishAll();
		System.gc();
	}
}

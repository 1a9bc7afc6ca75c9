/*
 * Handles the cancel button of the version update dialog: it closes the dialog and, when the
 * server response marks the update as required, calls finishAll on the shared activity stack.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;

import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.manager.ActivityStack;

/**
 * 
 * @description: 版本更新取消监听
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	private final VersionResponse response;
	final MainActivity activity;

	CancelClickListener(MainActivity activity, VersionResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A required update cannot be put off, so cancelling ends the stacked activities instead
		// of going back to the main screen.
		if (response.getNeedUpdate()) {
			ActivityStack.getInstance().finishAll();
			System.gc();
		}
	}
}

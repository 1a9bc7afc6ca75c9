/*
 * Handles the update dialog's button. It dismisses the dialog and opens the response's URL with a
 * VIEW intent. When the response marks the update as needed, it then asks the activity stack to
 * finish all activities and requests garbage collection, so the app closes once the download page
 * is opened.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.manager.ActivityStack;

class UpdateClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	private final VersionResponse response;

	UpdateClickListener(final MainActivity activity, final VersionResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(response.getUrl())));
		if (response.getNeedUpdate()) {
			ActivityStack.getInstance().finishAll();
			System.gc();
		}
	}
}

/*
 * Runs from the welcome screen after a delay. It reloads the stored account into the application's
 * shared auth parameters. When no user is cached, or the user name or password is empty, it opens
 * the login screen, unregisters the login-state receiver and finishes the welcome activity.
 * Otherwise it does nothing, and the welcome screen waits for a login broadcast.
 */
package com.dranerio.attendance.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.AccountUtil;

class AutoLoginRunnable implements Runnable {

	final WelcomeActivity activity;

	AutoLoginRunnable(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AuthParam authParam = ((AttendApplication) activity.getApplication()).getAuthParam();
		AccountUtil.loadAccount(activity.getBaseContext(), authParam);
		if (activity.getCurrentUser() == null || TextUtils.isEmpty(authParam.getUserName())
				|| TextUtils.isEmpty(authParam.getPassword())) {
			Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);

			activity.startActivity(intent);
			activity.unregisterLoginReceiver();
			ActivityStack.getInstance().finishActivity(activity.activity);
		}
	}
}

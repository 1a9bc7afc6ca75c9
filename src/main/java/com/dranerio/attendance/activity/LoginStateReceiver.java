/*
 * Handles the local login-state broadcast for the welcome screen according to its integer type
 * extra. Type 1 saves the shared auth parameters as the stored account and starts loading the user
 * through login. Type 2 stops the token service and replaces the welcome screen with the login
 * screen.
 */
package com.dranerio.attendance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.AccountUtil;

class LoginStateReceiver extends BroadcastReceiver {

	final WelcomeActivity activity;

	LoginStateReceiver(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Unregistering first means each welcome screen acts on at most one login-state broadcast.
		activity.unregisterLoginReceiver();
		// A missing type extra reads as 0 and falls to the default branch, which does nothing.
		switch (intent.getIntExtra("type", 0)) {
		case 1: {
			AuthParam authParam = ((AttendApplication) activity.getApplication()).getAuthParam();
			AccountUtil.saveAccount(activity.getApplicationContext(), authParam);
			activity.login(authParam.getUserName());
			break;
		}
		case 2: {
			TokenStore.getInstance().stopService();
			Intent login = new Intent(activity.getApplicationContext(), LoginActivity.class);
			activity.startActivity(login);
			ActivityStack.getInstance().finishActivity(activity.activity);
			break;
		}
		default:
			break;
		}

	}
}

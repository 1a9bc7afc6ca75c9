/*
 * Fetches the cloud user by name and then routes away from the welcome screen. If the user is
 * found, it replaces the locally stored user and opens the main screen. If not, it stops the token
 * service and opens the login screen. The task is raw-typed, so the generic runAction casts down
 * to the typed overload and onPostExecute casts the result to CloudUser.
 */
package com.dranerio.attendance.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;

class LoginTask extends AsyncActionTask {

	final WelcomeActivity activity;
	private final String userName;

	LoginTask(final WelcomeActivity activity, final UserService userService, final String userName) {
		super(userService);
		this.activity = activity;
		this.userName = userName;
	}

	protected CloudUser runAction(final UserService userService, final Void... params) {
		return userService.getUser(userName);
	}

	@Override
	protected Object runAction(final BaseService service, final Object... params) {
		return runAction((UserService) service, (Void[]) params);
	}

	protected void onUserLoaded(final CloudUser user) {
		// The progress indicator is dismissed before branching, so it closes on both outcomes.
		activity.dismissProgress();
		if (user != null) {
			try {
				// Deleting every stored CloudUser first leaves the fetched user as the only row. A
				// database error is only printed, and the main screen still opens.
				activity.getDb().deleteAll(CloudUser.class);
				activity.getDb().save(user);
			} catch (DbException e) {
				e.printStackTrace();
			}
			activity.startActivity(new Intent(activity.activity, MainActivity.class));
			ActivityStack.getInstance().finishActivity(activity.activity);
		} else {
			TokenStore.getInstance().stopService();
			Intent login = new Intent(activity.getApplicationContext(), LoginActivity.class);
			activity.startActivity(login);
			ActivityStack.getInstance().finishActivity(activity.activity);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		onUserLoaded((CloudUser) result);
	}

	@Override
	protected void onPreExecute() {
	}

}

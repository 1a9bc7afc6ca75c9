/*
 * Fetches the cloud user record for a user name and completes the login with it. runAction casts
 * the service to UserService and calls getUser. onPostExecute passes the CloudUser to
 * onLoginResult, which hides progress, replaces the stored user with the result, opens
 * MainActivity and finishes the login screen. A null result shows a failure toast and stops the
 * token service. onPreExecute does nothing, so this task shows no progress of its own.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.activity.MainActivity;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;

class LoginTask extends AsyncActionTask {

    final LoginActivity activity;

    private final String userName;

    LoginTask(LoginActivity activity, UserService service, String userName) {
        super(service);
        this.activity = activity;
        this.userName = userName;
    }

    protected CloudUser fetchCloudUser(final UserService service, final Void... args) {
        return service.getUser(userName);
    }

    @Override
    protected Object runAction(BaseService service, Object... args) {
        return fetchCloudUser((UserService) service, (Void[]) args);
    }

    protected void onLoginResult(final CloudUser result) {
        activity.dismissProgress();
        if (result != null) {
            try {
                // A failure here is only logged; the switch to the main screen still happens. A user
                // stored before (an auto-login that was refused) goes, so this one is the current.
                activity.getDb().deleteAll(CloudUser.class);
                activity.getDb().save(result);
            } catch (DbException e) {
                e.printStackTrace();
            }
            activity.startActivity(new Intent(activity.activity, MainActivity.class));
            // The login screen is finished through ActivityStack after MainActivity has been
            // started.
            ActivityStack.getInstance().finishActivity(activity.activity);
        } else {
            ToastUtil.show(activity.activity, "登录失败");
            // Stopping the token service on failure matches the type 2 path in LoginStateReceiver.
            TokenStore.getInstance().stopService();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((CloudUser) result);
    }

    @Override
    protected void onPreExecute() {

    }
}

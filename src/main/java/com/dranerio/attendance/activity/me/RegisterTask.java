/*
 * Registers a new user through UserService and, on success, goes straight into a login with the
 * chosen credentials. onPreExecute shows progress, and runAction casts the service and calls
 * register. onRegistered stores the returned CloudUser, writes the user name and password into the
 * application's shared AuthParam, registers the activity's receiver for the login-state action and
 * starts the token service. That receiver's later broadcast decides the next screen, so progress
 * stays up across both steps. A null result just hides it.
 */
package com.dranerio.attendance.activity.me;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.param.RegistUserInfo;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;

class RegisterTask extends AsyncActionTask {

    final RegisterActivity activity;

    private final RegistUserInfo registInfo;
    private final String userName;
    private final String password;

    RegisterTask(RegisterActivity activity, UserService service,
                 RegistUserInfo registInfo, String userName, String password) {
        super(service);
        this.activity = activity;
        this.registInfo = registInfo;
        this.userName = userName;
        this.password = password;
    }

    protected CloudUser registerUser(UserService service, final Void... args) {
        return service.register(registInfo);
    }

    @Override
    protected Object runAction(BaseService service, Object... args) {
        return registerUser((UserService) service, (Void[]) args);
    }

    protected void onRegistered(final CloudUser result) {
        if (result != null) {
            try { // 保存用户信息
                // A failure here is only logged; the automatic login still goes ahead. A user
                // stored before goes, so the new one is the current.
                activity.getDb().deleteAll(CloudUser.class);
                activity.getDb().save(result);
            } catch (DbException e) {
                e.printStackTrace();
            }
            AuthParam authParam = ((AttendApplication) activity.getApplication()).getAuthParam();
            // The credentials go into AuthParam before the receiver is registered, so whatever the
            // receiver saves as the account holds this user name and password.
            authParam.setUserName(userName);
            authParam.setPassword(password);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dranerio.attendance.login.state.action");
            // The listener is registered before the token service starts, so it is already in
            // place when a login-state broadcast comes.
            LocalBroadcastManager.getInstance(activity.getApplication()).registerReceiver(activity.receiver, filter);
            TokenStore.getInstance().startService();
        } else {
            // A failed registration starts no login and shows no message; only the progress is
            // hidden.
            activity.dismissProgress();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onRegistered((CloudUser) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("正在提交注册...");
    }

}

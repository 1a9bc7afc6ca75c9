/*
 * Saves a changed user profile from the phone-binding screen and syncs local state with the
 * server's answer. runAction sends the stored UpdateUserRequest through UserService.updateUser.
 * For a non-null CloudUser, handleUpdateResult updates the application's AuthParam user name,
 * persists the account, replaces the cached CloudUser row in the activity's database and shows the
 * bind-success UI.
 */
package com.dranerio.attendance.activity.me;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.param.UpdateUserRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.util.ToastUtil;

class BindPhoneUpdateTask extends
        AsyncActionTask {
    final BindPhoneActivity activity;

    private final UpdateUserRequest request;

    BindPhoneUpdateTask(BindPhoneActivity activity, UserService client,
                        UpdateUserRequest request) {
        super(client);
        this.activity = activity;
        this.request = request;
    }

    protected CloudUser updateUser(UserService client, Void... params) {
        return client.updateUser(request);
    }

    @Override
    protected Object runAction(BaseService client, Object... params) {
        return this.updateUser((UserService) client, (Void[]) params);
    }

    protected void handleUpdateResult(CloudUser result) {
        activity.dismissProgress();
        // A null CloudUser means the update failed. Only a toast is shown and no stored account or
        // database data changes.
        if (result == null) {
            ToastUtil.show(activity.activity, "更新失败");
        } else {
            AuthParam auth = ((AttendApplication) activity.getApplication())
                    .getAuthParam();
            // The returned user id becomes the stored login name, so the saved account follows the
            // server's value rather than the request's.
            auth.setUserName(result.getUserId());
            AccountUtil.saveAccount(activity.getBaseContext(), auth);

            try {
                // deleteAll before save leaves exactly one CloudUser row. If either call throws
                // DbException, the trace is printed and the success UI is still shown.
                activity.getDb().deleteAll(CloudUser.class);
                activity.getDb().save(result);
            } catch (DbException e) {
                e.printStackTrace();
            }
            activity.showBindSuccess();
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleUpdateResult((CloudUser) result);
    }

}

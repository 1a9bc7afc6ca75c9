/*
 * Sends a password change for ChangePwdActivity and reacts to the HTTP status code the service
 * returns. onPreExecute shows the progress indicator and runAction calls
 * UserService.changePassword. handleChangeResult hides the progress, then either opens
 * LoginActivity with a success toast or shows a failure toast.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;

import com.dranerio.attendance.bean.param.ChangePasswordRequest;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;

import org.apache.http.HttpStatus;

class ChangePasswordTask extends
        AsyncActionTask {
    final ChangePwdActivity activity;

    private final ChangePasswordRequest request;

    ChangePasswordTask(ChangePwdActivity activity, UserService client,
                       ChangePasswordRequest request) {
        super(client);
        this.activity = activity;
        this.request = request;
    }

    protected Integer changePassword(UserService client, Void... params) {
        return client.changePassword(request);
    }

    @Override
    protected Object runAction(BaseService client, Object... params) {
        return this.changePassword((UserService) client, (Void[]) params);
    }

    protected void handleChangeResult(Integer result) {
        activity.dismissProgress();
        // Only status 200 counts as success; any other code, such as 400 or 500, takes the failure
        // branch. The Integer is unboxed for this comparison.
        if (result == HttpStatus.SC_OK) {
            // The login screen is started on top of the current one; this task does not finish
            // ChangePwdActivity itself.
            activity.startActivity(new Intent(activity.activity, LoginActivity.class));
            ToastUtil.show(activity.activity, "修改成功");

        } else {
            ToastUtil.show(activity.activity, "修改失败");
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleChangeResult((Integer) result);
    }
}

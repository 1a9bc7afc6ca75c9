/*
 * Submits a password reset for the password-recovery screen. onPreExecute shows the activity's
 * progress indicator, and runAction calls UserService.resetPassword with the request stored at
 * construction. onPostExecute passes the Boolean answer to handleResetResult, which hides the
 * progress and, on success, closes the screen through ActivityStack and tells the user to sign in
 * again.
 */
package com.dranerio.attendance.activity.me;

import com.dranerio.attendance.bean.param.ResetPasswordRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;

class BackPasswordResetTask extends
        AsyncActionTask {
    final BackPasswrodActivity activity;

    private final ResetPasswordRequest request;

    BackPasswordResetTask(BackPasswrodActivity activity, UserService client,
                          ResetPasswordRequest request) {
        super(client);
        this.activity = activity;
        this.request = request;
    }

    protected Boolean resetPassword(UserService client, Void... params) {
        return client.resetPassword(request);
    }

    @Override
    protected Object runAction(BaseService client, Object... params) {
        // The client is cast to UserService, which holds for the UserService handed to the
        // constructor. resetPassword does not read params, since everything it needs is in the
        // stored request.
        return this.resetPassword((UserService) client, (Void[]) params);
    }

    protected void handleResetResult(Boolean result) {
        activity.dismissProgress();
        // A false answer only hides the progress; the screen stays open so the user can try again.
        if (result) {
            ActivityStack.getInstance().finishActivity(activity.activity);
            ToastUtil.show(activity.activity, "找回密码成功,请重新登录");
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResetResult((Boolean) result);
    }
}

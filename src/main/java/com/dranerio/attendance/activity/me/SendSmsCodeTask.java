/*
 * Asks the server to send an SMS verification code, then locks the get-code button behind a
 * countdown. onPreExecute shows progress with no message, and runAction casts the service and
 * calls sendSmsCode. onSmsCodeSent hides progress. It then either disables and grays the button
 * and starts a SmsCountDownTimer, or relabels the button for a retry.
 */
package com.dranerio.attendance.activity.me;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;

class SendSmsCodeTask extends AsyncActionTask {

    final RegisterActivity activity;

    private final SendSmsCodeRequest request;

    SendSmsCodeTask(RegisterActivity activity, UserService service, SendSmsCodeRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    protected Boolean sendSmsCode(UserService service, final Void... args) {
        return service.sendSmsCode(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... args) {
        return sendSmsCode((UserService) service, (Void[]) args);
    }

    protected void onSmsCodeSent(final Boolean result) {
        activity.dismissProgress();
        // The check is only for null, so a returned false also starts the countdown.
        if (result != null) {
            activity.getCodeText.setEnabled(false);
            activity.getCodeText.setBackgroundResource(R.drawable.button_bg_gray);
            // 60000 ms in 1000 ms steps gives a 60-second lock with one label update per second.
            // The timer is kept in activity.countDown, replacing any earlier reference.
            activity.countDown = new SmsCountDownTimer(activity,
                    activity.getCodeText, 60000, 1000);
            activity.countDown.start();
        } else {
            activity.getCodeText.setText("获取失败,重新获取");
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onSmsCodeSent((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress(null);
    }

}

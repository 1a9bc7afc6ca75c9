/*
 * Requests an SMS code for the phone-binding screen and, when one arrives, starts a 60-second
 * lockout on the activity's getCodeTextView. The code is kept in the activity's smsCode field and
 * the timer in its countDown field. The progress indicator wraps the request and is hidden in
 * handleCodeResult on both outcomes.
 */
package com.dranerio.attendance.activity.me;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.UserService;

class BindPhoneSendCodeTask extends
        AsyncActionTask {
    final BindPhoneActivity activity;

    private final SendSmsCodeRequest request;

    BindPhoneSendCodeTask(BindPhoneActivity activity, UserService client,
                          SendSmsCodeRequest request) {
        super(client);
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Object runAction(BaseService client, Object... params) {
        return this.requestSmsCode((UserService) client, (Void[]) params);
    }

    protected String requestSmsCode(UserService client, Void... params) {
        return client.getSmsCode(request);
    }

    protected void handleCodeResult(String result) {
        activity.dismissProgress();
        // A null result leaves the button enabled and only changes its label to a retry prompt, so
        // another request can follow immediately.
        if (result != null) {
            activity.smsCode = result;
            activity.getCodeTextView.setEnabled(false);
            activity.getCodeTextView.setBackgroundResource(R.drawable.button_bg_gray);
            // 1000 * 60 ms at 1000 ms steps gives about 60 ticks. The timer's onFinish later calls
            // back into the activity to re-enable the button.
            activity.countDown = new BindPhoneCountDownTimer(activity, activity.getCodeTextView, 1000 * 60, 1000);
            activity.countDown.start();
        } else {
            activity.getCodeTextView.setText("获取失败,重新获取");
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleCodeResult((String) result);
    }

}

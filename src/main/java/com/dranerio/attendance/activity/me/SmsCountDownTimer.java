/*
 * Counts down the SMS resend wait on the get-code button, showing the remaining seconds on each
 * tick and handing the button to the activity's resetGetCodeButton when time runs out.
 */
package com.dranerio.attendance.activity.me;

import android.os.CountDownTimer;
import android.widget.TextView;

class SmsCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    private TextView button;

    public SmsCountDownTimer(RegisterActivity activity, TextView button,
                             long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onFinish() {
        activity.resetGetCodeButton(button);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated and zero-padded below ten: 9500 ms gives 9, shown as "09秒后重发", and
        // 45200 ms shows "45秒后重发".
        if (millisUntilFinished / 1000 < 10) {
            button.setText("0" + millisUntilFinished / 1000 + "秒后重发");
        } else {
            button.setText(millisUntilFinished / 1000 + "秒后重发");

        }
    }

}

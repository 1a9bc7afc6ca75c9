/*
 * Drives the resend countdown on the phone-binding screen's code button. Each tick writes the
 * whole seconds left into the label. When the time is up, onFinish passes the same TextView to the
 * activity's resetSendButton to restore it.
 */
package com.dranerio.attendance.activity.me;

import android.os.CountDownTimer;
import android.widget.TextView;

class BindPhoneCountDownTimer extends CountDownTimer
{
    final BindPhoneActivity activity;
    private TextView textView;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public BindPhoneCountDownTimer(BindPhoneActivity activity, TextView textView, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onFinish()
    {
        activity.resetSendButton(textView);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 9500 ms left gives 9 and a leading zero is added,
        // "09秒后重发". With 42000 ms left it reads "42秒后重发".
        if (millisUntilFinished / 1000 < 10)
        {
            textView.setText("0" + millisUntilFinished / 1000 + "秒后重发");
        } else
        {
            textView.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

}

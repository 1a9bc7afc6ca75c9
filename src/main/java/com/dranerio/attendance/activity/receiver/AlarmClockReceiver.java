/*
 * Turns each received alarm broadcast into a launch of AlarmAlertActivity, copying across the
 * broadcast's integer id extra.
 */
package com.dranerio.attendance.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranerio.attendance.activity.AlarmAlertActivity;

public class AlarmClockReceiver extends BroadcastReceiver {

    private void startAlarmAlert(Context context, Intent intent){
        Intent alertIntent = new Intent(context, AlarmAlertActivity.class);
        // A missing id extra is forwarded as 0.
        alertIntent.putExtra("id", intent.getIntExtra("id", 0));
        // Starting an activity from a receiver's non-Activity context requires
        // FLAG_ACTIVITY_NEW_TASK.
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alertIntent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        startAlarmAlert(context, intent);
    }
}

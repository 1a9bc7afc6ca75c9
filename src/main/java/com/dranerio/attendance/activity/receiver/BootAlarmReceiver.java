/*
 * On every broadcast it receives, whatever its action, passes the context to
 * AlarmScheduler.scheduleEnabled.
 */
package com.dranerio.attendance.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranerio.attendance.cache.AlarmScheduler;

public class BootAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.scheduleEnabled(context);
    }
}

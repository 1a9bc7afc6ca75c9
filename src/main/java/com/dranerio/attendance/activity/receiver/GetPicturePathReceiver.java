/*
 * Relays broadcasts whose action is "PICTURE" or "PositionAttendanceActivity" to a registered
 * PictureCallback and ignores all others.
 */
package com.dranerio.attendance.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GetPicturePathReceiver extends BroadcastReceiver {

    /**
     * Must be set through setCallback before a matching broadcast arrives, because onReceive uses
     * it without a null check.
     */
    private PictureCallback callback;

    public void setCallback(PictureCallback callback){
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("PICTURE") ||intent.getAction().equals("PositionAttendanceActivity") ) {
            callback.onPictureIntent(intent);
        }
    }
}

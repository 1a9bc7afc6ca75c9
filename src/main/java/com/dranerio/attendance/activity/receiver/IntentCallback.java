/*
 * Single-method listener that is handed an Intent through onIntentReceived.
 */
package com.dranerio.attendance.activity.receiver;

import android.content.Intent;

public interface IntentCallback {

    void onIntentReceived(Intent intent);
}

/*
 * Listener that GetPicturePathReceiver calls with each matching picture broadcast's intent.
 */
package com.dranerio.attendance.activity.receiver;

import android.content.Intent;

public interface PictureCallback {

    void onPictureIntent(Intent intent);
}

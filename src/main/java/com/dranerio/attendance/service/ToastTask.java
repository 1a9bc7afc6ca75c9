/*
 * Deferred toast: stores a message and a duration, and when BaseService.postToMainThread runs it
 * on the main thread, shows it with the service's context.
 */
package com.dranerio.attendance.service;

import android.widget.Toast;

class ToastTask implements Runnable {

    final BaseService service;
    private final String message;
    private final int duration;

    ToastTask(BaseService service, String message, int duration) {
        this.service = service;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(service.context, message, duration).show();
    }
}

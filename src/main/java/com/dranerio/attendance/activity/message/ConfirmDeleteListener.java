/*
 * Click handler for the delete dialog's positive button. It passes the chosen message to
 * MessageActvity.deleteMessage, which starts the background delete, and then dismisses the dialog.
 */
package com.dranerio.attendance.activity.message;

import android.view.View;

import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.view.ConfirmDialog;

class ConfirmDeleteListener implements View.OnClickListener {

    final MessageActvity activity;

    private final MessageResponse message;

    private final ConfirmDialog dialog;

    ConfirmDeleteListener(MessageActvity activity, MessageResponse message, ConfirmDialog dialog) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.deleteMessage(message);
        dialog.dismiss();
    }
}

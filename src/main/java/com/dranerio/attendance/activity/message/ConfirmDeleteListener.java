package com.dranerio.attendance.activity.message;

import android.view.View;

import com.dranerio.attendance.bean.response.MessageResponse;
import com.dranerio.attendance.view.ConfirmDialog;

/**
 * Positive button of the delete dialog. It starts the request for the captured message, then
 * dismisses the dialog.
 */
class ConfirmDeleteListener implements View.OnClickListener {

    final MessageActvity activity;

    private final MessageResponse response;

    private final ConfirmDialog dialog;

    ConfirmDeleteListener(MessageActvity activity, MessageResponse response, ConfirmDialog dialog) {
        this.activity = activity;
        this.response = response;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.deleteMessage(response);
        dialog.dismiss();
    }
}

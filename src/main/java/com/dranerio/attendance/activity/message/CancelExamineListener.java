/*
 * Click handler for the examine dialog's negative button: it only dismisses the dialog, so no
 * approve or return request is sent.
 */
package com.dranerio.attendance.activity.message;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

class CancelExamineListener implements View.OnClickListener {

    final MessageDetailActvity activity;

    private final ConfirmDialog dialog;

    CancelExamineListener(MessageDetailActvity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

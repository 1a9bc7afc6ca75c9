/*
 * Click handler for the delete dialog's negative button: it only dismisses the dialog, so the list
 * and the server are left unchanged.
 */
package com.dranerio.attendance.activity.message;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

class CancelDeleteListener implements View.OnClickListener {

    final MessageActvity activity;

    private final ConfirmDialog dialog;

    CancelDeleteListener(MessageActvity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

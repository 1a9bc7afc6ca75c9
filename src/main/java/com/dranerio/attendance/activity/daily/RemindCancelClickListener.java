/*
 * Closes a ConfirmDialog of RemindActivity without deleting anything.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

class RemindCancelClickListener implements View.OnClickListener {
    final RemindActivity activity;

    private final ConfirmDialog dialog;

    RemindCancelClickListener(RemindActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

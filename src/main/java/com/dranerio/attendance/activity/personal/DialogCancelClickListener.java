package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

/**
 * Closes the confirmation dialog without submitting anything.
 */
class DialogCancelClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final ApprovalActivity activity;

    DialogCancelClickListener(ApprovalActivity activity, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

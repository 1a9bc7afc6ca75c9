/*
 * Click handler whose only effect is to dismiss its ConfirmDialog; the stored ApprovalActivity is
 * never read in onClick.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

class ApprovalDialogDismissListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final ApprovalActivity activity;

    ApprovalDialogDismissListener(ApprovalActivity activity, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Click handler whose only effect is dismissing its ConfirmDialog; it leaves the flow list and the
 * stored LeaveAloneActivity untouched.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

class LeaveAloneDialogDismissListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final LeaveAloneActivity activity;

    LeaveAloneDialogDismissListener(LeaveAloneActivity activity, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Closes a ConfirmDialog of AlarmClockActivity when clicked, with no other effect.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.dranerio.attendance.view.ConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final AlarmClockActivity activity;

    private final ConfirmDialog dialog;

    DialogDismissClickListener(AlarmClockActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

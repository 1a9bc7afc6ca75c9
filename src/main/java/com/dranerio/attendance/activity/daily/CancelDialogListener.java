package com.dranerio.attendance.activity.daily;

import android.content.DialogInterface;

/**
 * Only dismisses; reportDays keeps whatever was toggled.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final AlarmClockAddActivity activity;

    CancelDialogListener(AlarmClockAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes the dialog it is clicked in and does nothing else.
 */
package com.dranerio.attendance.activity.daily;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AlarmClockAddActivity activity;

    DismissDialogListener(AlarmClockAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

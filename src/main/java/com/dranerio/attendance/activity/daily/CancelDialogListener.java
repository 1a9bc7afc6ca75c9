/*
 * Restores the weekday selection of AlarmClockAddActivity when its day picker is cancelled.
 */
package com.dranerio.attendance.activity.daily;

import android.content.DialogInterface;

import java.util.List;

/**
 * Gives reportDays back the days the picker was opened with, then dismisses.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final AlarmClockAddActivity activity;
    /**
     * The days as they stood when the picker opened; they are copied back after clearing, so any
     * toggles made in the picker are discarded.
     */
    private final List<Integer> shownDays;

    CancelDialogListener(AlarmClockAddActivity activity, List<Integer> shownDays) {
        this.activity = activity;
        this.shownDays = shownDays;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reportDays.clear();
        activity.reportDays.addAll(shownDays);
        dialog.dismiss();
    }
}

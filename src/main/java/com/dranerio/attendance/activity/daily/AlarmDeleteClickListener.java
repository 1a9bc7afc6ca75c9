/*
 * Deletes one stored alarm once its ConfirmDialog is confirmed. The row is removed through the
 * activity's database, the alarm list is reloaded and AlarmScheduler cancels the alarm, then the
 * dialog closes.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.cache.AlarmScheduler;
import com.dranerio.attendance.view.ConfirmDialog;

class AlarmDeleteClickListener implements View.OnClickListener {
    final AlarmClockActivity activity;

    private final AlarmInfo alarm;
    private final ConfirmDialog dialog;

    AlarmDeleteClickListener(AlarmClockActivity activity, AlarmInfo alarm,
            ConfirmDialog dialog) {
        this.activity = activity;
        this.alarm = alarm;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The three steps share one try, so a DbException from the delete skips both the reload
        // and the cancel. The dismiss below still runs in every case.
        try {
            activity.getDb().delete(alarm);
            activity.loadAlarms();
            AlarmScheduler.cancel(alarm, activity.activity);
        } catch (DbException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}

/*
 * Keeps one approval row's views in public fields, with no behaviour of its own: the application's
 * date, time and weekday, the applicant's details, the leave itself, and throughView and backView.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Row views of ApprovalAdapter. Each stays null until the adapter assigns it.
 */
public class ApprovalViewHolder {
    public TextView applyDateView;
    public TextView applyTimeView;
    public TextView applyWeekView;
    public TextView jobNumberView;
    public TextView nameView;
    public TextView departmentView;
    public TextView leaveNumView;
    public TextView dateSlotView;
    public TextView reasonView;
    public TextView throughView;
    public TextView backView;
}

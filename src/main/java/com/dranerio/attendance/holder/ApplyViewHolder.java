/*
 * Keeps one leave-application row's views together in public fields, with no behaviour of its own.
 * Whoever holds the row can set its dates, leave details, state texts and applicant details
 * directly through these fields.
 */
package com.dranerio.attendance.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of ApplyRecordAdapter. Each stays null until the adapter assigns it.
 */
public class ApplyViewHolder {
    public LinearLayout rootLayout;
    public TextView applyDateView;
    public TextView weekView;
    public TextView leaveNameView;
    public TextView leaveNumView;
    public TextView leaveStateView;
    public TextView processStateView;
    public TextView dateSlotView;
    public ImageView iconView;
    public LinearLayout infoLayout;
    public TextView departmentView;
    public TextView nameView;
    public TextView reasonView;
}

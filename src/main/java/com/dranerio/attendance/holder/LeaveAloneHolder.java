/*
 * Keeps one row's views in public fields, with no behaviour of its own: the application date and
 * weekday, the leave amount, two state texts, the date slot, and revokeView and refillingView.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Row views of LeaveAloneAdapter. Each stays null until the adapter assigns it.
 */
public class LeaveAloneHolder {
    public TextView applyDateView;
    public TextView weekView;
    public TextView leaveNumView;
    public TextView leaveStateView;
    public TextView processStateView;
    public TextView dateSlotView;
    public TextView revokeView;
    public TextView refillingView;
}

/*
 * Keeps one open-record row's views in public fields, with no behaviour of its own: infoLayout,
 * the person's department and name, the date, weekday and time, and the open mode, state and
 * address texts.
 */
package com.dranerio.attendance.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of OpenRecordAdapter. Each stays null until the adapter assigns it.
 */
public class OpenRecordHolder {
    public LinearLayout infoLayout;
    public TextView departmentView;
    public TextView nameView;
    public TextView dateView;
    public TextView weekView;
    public TextView timeView;
    public TextView openModeView;
    public TextView openStateView;
    public TextView openAddressView;
}

/*
 * Keeps one record row's views in public fields, with no behaviour of its own: the layouts
 * container, minLayout and infoLayout, plus texts for the date, weekday, count, check and late
 * times, department and name.
 */
package com.dranerio.attendance.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of SearchRecordAdapter. Each stays null until the adapter assigns it.
 */
public class RecordViewHolder {
    public LinearLayout container;
    public TextView dateView;
    public TextView weekView;
    public TextView countView;
    public LinearLayout minLayout;
    public TextView checkTimeView;
    public TextView lateTimeView;
    public LinearLayout infoLayout;
    public TextView departmentView;
    public TextView nameView;
}

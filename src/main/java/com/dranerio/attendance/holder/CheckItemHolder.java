/*
 * Public holder for one row's title, subtitle and checkbox views; fields start null.
 */
package com.dranerio.attendance.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class CheckItemHolder {
    public TextView titleView;
    public TextView subtitleView;
    public CheckBox checkBox;
}

/*
 * Public holder for a row's container layout, title and value texts; fields start null.
 */
package com.dranerio.attendance.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

public class SectionHolder {
    public LinearLayout container;
    public TextView titleView;
    public TextView valueView;
}

/*
 * Public holder for a single title view in a row; starts null.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

public class TitleHolder {
    public TextView titleView;
}

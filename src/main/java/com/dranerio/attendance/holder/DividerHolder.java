/*
 * Public holder for a row's divider view and title text; fields start null.
 */
package com.dranerio.attendance.holder;

import android.view.View;
import android.widget.TextView;

public class DividerHolder {
    public View divider;
    public TextView titleView;
}

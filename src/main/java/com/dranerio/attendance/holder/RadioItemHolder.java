/*
 * Public holder for a row's title text and radio button; fields start null.
 */
package com.dranerio.attendance.holder;

import android.widget.RadioButton;
import android.widget.TextView;

public class RadioItemHolder {
    public TextView titleView;
    public RadioButton radioButton;
}

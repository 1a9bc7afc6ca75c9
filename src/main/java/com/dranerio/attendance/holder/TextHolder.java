/*
 * Public holder for a single text view in a row; starts null.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

public class TextHolder {
    public TextView textView;
}

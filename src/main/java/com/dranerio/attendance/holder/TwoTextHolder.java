package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds two text views. Each one stays null until an adapter assigns it.
 */
public class TwoTextHolder {
    public TextView titleView;
    public TextView valueView;
}

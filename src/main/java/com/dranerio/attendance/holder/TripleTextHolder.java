package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds three text views. Each one stays null until an adapter assigns it.
 */
public class TripleTextHolder {
    public TextView titleView;
    public TextView valueView;
    public TextView noteView;
}

/*
 * A plain container for one prize row's name, date and state views, with no behaviour.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds three text views. Each one stays null until an adapter assigns it.
 */
public class PrizeHolder {
    public TextView nameView;
    public TextView dateView;
    public TextView stateView;
}

/*
 * A plain container for one city row's title, date and temperature views, with no behaviour.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds three text views. Each one stays null until an adapter assigns it.
 */
public class CityHolder {
    public TextView titleView;
    public TextView dateView;
    public TextView temperatureView;
}

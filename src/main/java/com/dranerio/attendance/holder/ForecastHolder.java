/*
 * A plain container for one forecast row's views: a weather icon, the weekday and day labels, and
 * the low and high temperatures.
 */
package com.dranerio.attendance.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and four text views. Each stays null until assigned.
 */
public class ForecastHolder {
    public ImageView iconView;
    public TextView weekView;
    public TextView todayView;
    public TextView lowView;
    public TextView highView;
}

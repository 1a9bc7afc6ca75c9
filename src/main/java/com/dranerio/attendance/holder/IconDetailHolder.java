package com.dranerio.attendance.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and four text views. Each stays null until assigned.
 */
public class IconDetailHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView valueView;
    public TextView noteView;
    public TextView statusView;
}

/*
 * A plain container for one track row's position, time and step views, with no behaviour.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds three text views. Each one stays null until an adapter assigns it.
 */
public class TrackHolder {
    public TextView positionView;
    public TextView timeView;
    public TextView stepView;
}

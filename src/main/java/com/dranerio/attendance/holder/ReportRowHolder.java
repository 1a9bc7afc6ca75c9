package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds four text views. Each one stays null until an adapter assigns it.
 */
public class ReportRowHolder {
    public TextView labelView;
    public TextView valueView;
    public TextView statusView;
    public TextView noteView;
}

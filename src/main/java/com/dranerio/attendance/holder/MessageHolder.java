/*
 * A plain container for one message row's content, date, sender and time views, with no behaviour.
 */
package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * Holds four text views. Each one stays null until an adapter assigns it.
 */
public class MessageHolder {
    public TextView contentView;
    public TextView dateView;
    public TextView senderView;
    public TextView timeView;
}

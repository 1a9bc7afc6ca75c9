/*
 * Public holder for one row's icon image and text views; fields start null.
 */
package com.dranerio.attendance.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTextHolder {
    public ImageView iconView;
    public TextView textView;
}

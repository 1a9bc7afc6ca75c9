package com.dranerio.attendance.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The menu adapters assign these views in initViews. Fields start out null.
 */
public class MenuItemHolder {
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout container;
}

package com.dranerio.attendance.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * MenuAdapter4 assigns iconView and titleView in bindViews. Fields start out null.
 */
public class MenuItemHolder {
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout container;
}

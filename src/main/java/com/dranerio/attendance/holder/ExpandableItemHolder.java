/*
 * Public holder for one expandable row: its arrow view, title, ExpandableLayoutItem, nested
 * CustomListView and a TextView named mapView, all public and initially null.
 */
package com.dranerio.attendance.holder;

import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.view.CustomListView;
import com.dranerio.attendance.view.ExpandableLayoutItem;

public class ExpandableItemHolder {
    public View arrowView;
    public TextView titleView;
    public ExpandableLayoutItem expandableLayout;
    public CustomListView listView;

    public TextView mapView;
}

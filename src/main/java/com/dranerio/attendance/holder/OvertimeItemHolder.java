package com.dranerio.attendance.holder;

import android.widget.TextView;

/**
 * OvertimeDetailAdapter assigns all five of these views in its initViews method.
 */
public class OvertimeItemHolder {
    public TextView dateView;
    public TextView typeView;
    public TextView timeView;
    public TextView totalView;
    public TextView remarkView;
}

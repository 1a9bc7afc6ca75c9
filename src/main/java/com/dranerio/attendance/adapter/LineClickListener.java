/*
 * Callback that receives the LineInfo of a chosen route; TrafficPlanAdapter calls it when a row's
 * map link is clicked.
 */
package com.dranerio.attendance.adapter;

import com.dranerio.attendance.bean.LineInfo;

public interface LineClickListener {
    public void onLineClick(LineInfo info);
}

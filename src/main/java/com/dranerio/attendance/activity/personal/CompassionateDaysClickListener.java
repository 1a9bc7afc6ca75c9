/*
 * Applies a day chosen from the popup list to the compassionate leave screen, keeping its stored
 * count, label and seek bar in step, then refreshing the end-date tip and closing the popup.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CompassionateDaysClickListener implements AdapterView.OnItemClickListener {
    final ApplyCompassionateLeaveActivity activity;
    private final List dayList;

    CompassionateDaysClickListener(ApplyCompassionateLeaveActivity activity, List dayList) {
        this.activity = activity;
        this.dayList = dayList;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int day = (Integer) dayList.get(position);
        // dayCount is stored zero-based like the seek bar: 5 days stores 4.
        activity.dayCount = day - 1;
        activity.tvDay.setTag(day);
        activity.tvDay.setText(day + "天");
        activity.seekbar.setProgress(day - 1);
        activity.updateEndDateTip();
        activity.popupWindow.dismiss();
    }
}

/*
 * Reacts to a tap in the day-picker popup by copying the chosen day count into the annual leave
 * screen's label, tag and seek bar, then closing the popup.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** Handles day selection from popup. */
class AnnualLeaveDaysClickListener implements AdapterView.OnItemClickListener {
    final ApplyAnnualLeaveActivity activity;
    private final List dayList;

    AnnualLeaveDaysClickListener(ApplyAnnualLeaveActivity activity, List dayList) {
        this.activity = activity;
        this.dayList = dayList;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int day = (Integer) dayList.get(position);
        activity.dayText.setTag(day);
        activity.dayText.setText(day + "天");
        // The seek bar is zero-based while the tag holds the real count: picking 3 days stores 3
        // in the tag and sets progress 2.
        activity.seekBar.setProgress(day - 1);
        activity.dayPopup.dismiss();
    }
}

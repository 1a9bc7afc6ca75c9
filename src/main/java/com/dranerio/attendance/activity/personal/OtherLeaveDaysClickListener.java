/*
 * Item-click handler for the leave-days popup of ApplyOtherLeaveActivity. The clicked position
 * indexes the days list given at construction, and that value updates the day label, its tag and
 * the seek bar before the popup closes.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Applies the day count picked from the popup list to the label, its tag and the seek bar, then
 * closes the popup.
 */
class OtherLeaveDaysClickListener implements AdapterView.OnItemClickListener {
    
    final ApplyOtherLeaveActivity activity;
    private final List days;
    
    OtherLeaveDaysClickListener(ApplyOtherLeaveActivity activity, List days) {
        this.activity = activity;
        // days must be in the same order as the popup's items, because the clicked position
        // indexes it directly.
        this.days = days;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // days must hold Integer values; the tag keeps the plain number for later reading.
        int day = (Integer) days.get(position);
        activity.dayText.setTag(day);
        activity.dayText.setText(day + "天");
        // Seek bar progress is zero-based: picking 3 days sets progress 2.
        activity.seekBar.setProgress(day - 1);
        activity.popupWindow.dismiss();
    }
    
}

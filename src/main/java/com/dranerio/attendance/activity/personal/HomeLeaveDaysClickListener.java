/*
 * Applies a day count chosen from the popup list to the home leave screen, updating its stored
 * selection, label, seek bar and end date before closing the popup.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** Handles day selection from popup. */
class HomeLeaveDaysClickListener implements AdapterView.OnItemClickListener {
    final ApplyHomeLeaveActivity activity;
    private final List dayList;

    HomeLeaveDaysClickListener(ApplyHomeLeaveActivity activity, List dayList) {
        this.activity = activity;
        this.dayList = dayList;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int day = (Integer) dayList.get(position);
        // selectedDays is zero-based like the seek bar, while the tag holds the real count: 4 days
        // stores 3 here and 4 in the tag.
        activity.selectedDays = day - 1;
        activity.tvDay.setTag(day);
        activity.tvDay.setText(day + "天");
        activity.seekBar.setProgress(day - 1);
        activity.updateEndDate();
        activity.popupWindow.dismiss();
    }
}

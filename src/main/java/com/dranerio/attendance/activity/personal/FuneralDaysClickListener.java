package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** Handles day selection from popup. */
class FuneralDaysClickListener implements AdapterView.OnItemClickListener {
    final ApplyFuneralLeaveActivity activity;
    private final List dayList;

    FuneralDaysClickListener(ApplyFuneralLeaveActivity activity, List dayList) {
        this.activity = activity;
        this.dayList = dayList;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // selectedDays holds the picked day as is: 3 days stores 3, as does the seek bar.
        activity.selectedDays = (Integer) dayList.get(position);
        activity.tvDay.setTag(activity.selectedDays);
        activity.tvDay.setText(activity.selectedDays + "天");
        activity.seekbar.setProgress(activity.selectedDays);
        activity.popupWindow.dismiss();
        // Runs after the popup closes, with selectedDays and the tag already updated.
        activity.updateEndDateTip();
    }
}

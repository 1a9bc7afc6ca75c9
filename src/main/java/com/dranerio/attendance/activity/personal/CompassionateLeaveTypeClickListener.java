/*
 * Records a leave type picked from the popup list on the compassionate leave screen. It stores the
 * whole LeaveTypeResponse as the label's tag and shows its short name, then closes the popup.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.dranerio.attendance.bean.response.LeaveTypeResponse;

import java.util.List;

class CompassionateLeaveTypeClickListener implements AdapterView.OnItemClickListener {
    final ApplyCompassionateLeaveActivity activity;
    private final List typeList;

    CompassionateLeaveTypeClickListener(ApplyCompassionateLeaveActivity activity, List typeList) {
        this.activity = activity;
        this.typeList = typeList;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list's entries must be LeaveTypeResponse objects, or this cast fails.
        LeaveTypeResponse leave = (LeaveTypeResponse) typeList.get(position);
        activity.tvLeaveType.setTag(leave);
        activity.tvLeaveType.setText(leave.getShortName());
        activity.popupWindow.dismiss();
    }
}

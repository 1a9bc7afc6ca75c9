/*
 * Dismisses whatever dialog the activity's checkInPopup holds at click time, reaching it through
 * the task that attached this listener.
 */
package com.dranerio.attendance.activity.position;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    
    final PositionCheckInTask task;
    
    PopupCloseListener(PositionCheckInTask task) {
        this.task = task;
    }
    
    @Override
    public void onClick(View v) {
        task.activity.checkInPopup.dismiss();
    }
    
}

/*
 * Handles an alarm row's on/off switch. It reads the AlarmInfo tagged on the switch under
 * R.id.onoff and records the new state on it. It then schedules or cancels the alarm with the
 * owning adapter's context, and saves only the isOpen column.
 */
package com.dranerio.attendance.adapter;

import android.widget.CompoundButton;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.cache.AlarmScheduler;
import com.dranerio.attendance.util.DbHelper;

class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    
    final AlarmListAdapter owner;
    
    AlarmSwitchListener(AlarmListAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final AlarmInfo alarm = (AlarmInfo) buttonView.getTag(R.id.onoff);
        alarm.setOpen(isChecked);
        if (isChecked) {
            AlarmScheduler.scheduleAlarm(alarm, owner.getContext(), true);
        }
        else {
            AlarmScheduler.cancel(alarm, owner.getContext());
        }
        // The alarm is scheduled or cancelled before this write, so a failed update leaves the
        // schedule changed but the stored flag stale.
        try
        {
        	DbHelper.getDbUtils(owner.getContext()).update(alarm, "isOpen");
        }
        catch (DbException e)
        {
        	e.printStackTrace();
        }
    }
}

/*
 * Shows alarms as rows holding an on/off switch, an AM/PM label and a zero-padded 24-hour time.
 * Each row's switch carries its AlarmInfo as a tag under R.id.onoff. All switches share one
 * AlarmSwitchListener, which is created the first time a row is bound. styleItem clears that
 * listener and bindItem attaches it again once the switch shows the stored state.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.holder.CheckItemHolder;

import java.util.List;

public class AlarmListAdapter extends BaseHolderAdapter<AlarmInfo, CheckItemHolder> {

    /**
     * Pads hour and minute to two digits each, so hour 7 and minute 5 become "07:05".
     */
    private final String timeFormat = "%02d:%02d";
    /**
     * Day-half labels read from R.array.time_am; bindItem picks one by the alarm's hour.
     */
    private String[] amLabels;
    /**
     * One listener for every row, so binding many rows does not create many listener objects.
     */
    private AlarmSwitchListener checkedListener;

    public AlarmListAdapter(Context context, List<AlarmInfo> dataList) {
        super(context, R.layout.list_item_alarm, dataList);
        amLabels = context.getResources().getStringArray(R.array.time_am);
    }

    /**
     * Creates the listener lazily and passes it this adapter, then returns the same instance on
     * every later call.
     */
    private AlarmSwitchListener getCheckedListener() {
        if (null == checkedListener) {
            checkedListener = new AlarmSwitchListener(this);
        }
        return checkedListener;
    }

    @Override
    protected CheckItemHolder newHolder() {
        return new CheckItemHolder();
    }

    @Override
    protected void initViews(int position, View convertView, CheckItemHolder viewHolder) {
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.onoff);
        viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.time);
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.am);
    }

    @Override
    protected void styleItem(int position, CheckItemHolder viewHolder, AlarmInfo dataItem) {
        // Ties the switch to this row's alarm, so a recycled switch points at its new item.
        viewHolder.checkBox.setTag(R.id.onoff, dataItem);
        // Removes the old listener so that later setChecked calls on this reused switch fire no
        // callback.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
    }

    @Override
    protected void bindItem(int position, CheckItemHolder viewHolder, AlarmInfo dataItem) {
        viewHolder.checkBox.setChecked(dataItem.isOpen());
        // Listens only after the switch shows the stored state, so showing a row sets no alarm.
        viewHolder.checkBox.setOnCheckedChangeListener(getCheckedListener());
        // label index 0 before noon, 1 after
        viewHolder.titleView.setText(amLabels[dataItem.getHour() / 12]);
        // The hour stays in 24-hour form, so hour 15 and minute 5 show as "15:05" next to the
        // label.
        viewHolder.subtitleView.setText(String.format(timeFormat, dataItem.getHour(), dataItem.getMinute()));
    }
}

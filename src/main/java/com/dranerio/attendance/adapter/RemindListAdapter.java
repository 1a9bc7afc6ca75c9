/*
 * Lists reminders as rows pairing an alarm's description with its time. The time is formatted to
 * minute precision using DateUtil.dateMinuteFormat. No per-row styling is done.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.holder.SummaryHolder;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

public class RemindListAdapter extends BaseHolderAdapter<AlarmInfo, SummaryHolder> {

    public RemindListAdapter(Context context, List<AlarmInfo> dataList) {
        super(context, R.layout.list_item_remind, dataList);
    }

    @Override
    protected SummaryHolder newHolder() {
        return new SummaryHolder();
    }

    @Override
    protected void initViews(int position, View convertView, SummaryHolder viewHolder) {
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_desc);
        viewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_date);
    }

    @Override
    protected void styleItem(int position, SummaryHolder viewHolder, AlarmInfo dataItem) {

    }

    @Override
    protected void bindItem(int position, SummaryHolder viewHolder, AlarmInfo dataItem) {
        viewHolder.titleView.setText(dataItem.getDesc());
        // getTime is passed straight to DateUtil.formatDate with the minute-precision pattern.
        viewHolder.valueView.setText(DateUtil.formatDate(dataItem.getTime(), DateUtil.dateMinuteFormat));
    }
}

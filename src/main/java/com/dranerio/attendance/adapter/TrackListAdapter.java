package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.QueryTrackResponse;
import com.dranerio.attendance.holder.ScheduleTextHolder;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

/**
 * Numbered track points, each with a place name and the date and time of the check.
 */
public class TrackListAdapter extends BaseHolderAdapter<QueryTrackResponse, ScheduleTextHolder> {

    public TrackListAdapter(Context context, List<QueryTrackResponse> dataList) {
        super(context, R.layout.activity_personal_position_list_item, dataList);
    }

    /**
     * Turns a minute count into HH:mm, so 545 gives "09:05". Hours above 99 print with more
     * digits.
     */
    private String formatMinutes(int minutes){
        int hour = minutes/60;
        int min = minutes - hour * 60;
        String hourStr = hour<10?"0"+hour:hour+"";
        String minStr = min<10?"0"+min:min+"";
        return hourStr+":"+minStr;
    }

    @Override
    protected ScheduleTextHolder newHolder() {
        return new ScheduleTextHolder();
    }

    @Override
    protected void initViews(int position, View convertView, ScheduleTextHolder viewHolder) {
        viewHolder.labelView = (TextView) convertView.findViewById(R.id.tv_position);
        viewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_att_time);
        viewHolder.noteView = (TextView) convertView.findViewById(R.id.tv_step);
    }

    @Override
    protected void styleItem(int position, ScheduleTextHolder viewHolder, QueryTrackResponse dataItem) {

    }

    @Override
    protected void bindItem(int position, ScheduleTextHolder viewHolder, QueryTrackResponse dataItem) {
        viewHolder.labelView.setText(dataItem.getPosition());
        // attDate is expected as yyyyMMdd.
        viewHolder.valueView.setText(DateUtil.convertDateFormat(dataItem.getAttDate(), "yyyyMMdd", DateUtil.dateFormat) + " " + formatMinutes(dataItem.getAttTime()));
        // Rows are numbered from 1, not from the 0-based position.
        viewHolder.noteView.setText(position + 1 + "");
    }
}

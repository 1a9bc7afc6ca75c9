/*
 * Lists location track points, one row per QueryTrackResponse. Each row shows the recorded
 * position, a date-and-time text built from the yyyyMMdd date and a minute count, and a 1-based
 * step number. No per-row styling is done.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.QueryTrackResponse;
import com.dranerio.attendance.holder.TrackHolder;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

public class TrackListAdapter extends BaseHolderAdapter<QueryTrackResponse, TrackHolder> {

    public TrackListAdapter(Context context, List<QueryTrackResponse> dataList) {
        super(context, R.layout.activity_personal_position_list_item, dataList);
    }

    /**
     * Turns a minute count into "HH:MM"; for example, 545 gives hour 9 and minute 5, so "09:05".
     */
    private String formatMinutes(int minutes){
        int hour = minutes/60;
        int min = minutes - hour * 60;
        String hourStr = hour<10?"0"+hour:hour+"";
        String minStr = min<10?"0"+min:min+"";
        return hourStr+":"+minStr;
    }

    @Override
    protected TrackHolder newHolder() {
        return new TrackHolder();
    }

    @Override
    protected void initViews(int position, View convertView, TrackHolder viewHolder) {
        viewHolder.positionView = (TextView) convertView.findViewById(R.id.tv_position);
        viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_att_time);
        viewHolder.stepView = (TextView) convertView.findViewById(R.id.tv_step);
    }

    @Override
    protected void styleItem(int position, TrackHolder viewHolder, QueryTrackResponse dataItem) {

    }

    @Override
    protected void bindItem(int position, TrackHolder viewHolder, QueryTrackResponse dataItem) {
        viewHolder.positionView.setText(dataItem.getPosition());
        // Joins the reformatted date and the formatted time with a single space.
        viewHolder.timeView.setText(DateUtil.convertDateFormat(dataItem.getAttDate(), "yyyyMMdd", DateUtil.dateFormat) + " " + formatMinutes(dataItem.getAttTime()));
        // Java evaluates position + 1 as an integer before appending "", so the row at position 0
        // shows "1", not "01".
        viewHolder.stepView.setText(position + 1 + "");
    }
}

/*
 * Fills overtime list rows from OvertimeResponse records for BaseHolderAdapter. newHolder makes an
 * empty OvertimeItemHolder, initViews looks up its five TextViews in the row view, styleItem sets
 * the type label and the remark, and bindItem writes the date, the start-to-end time range and the
 * hour total. Holder fields stay null until initViews runs, so styleItem and bindItem depend on it
 * having filled that holder first.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.OvertimeItemHolder;
import com.dranerio.attendance.bean.response.OvertimeResponse;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.DecimalUtil;

import java.util.List;

/**
 * 加班记录详情适配器
 */
public class OvertimeDetailAdapter extends BaseHolderAdapter<OvertimeResponse, OvertimeItemHolder> {

    /**
     * Rows use the activity_overtime_detail_item layout, whose view ids initViews looks up.
     */
    public OvertimeDetailAdapter(Context context, List<OvertimeResponse> overtimeList) {
        super(context, R.layout.activity_overtime_detail_item, overtimeList);
    }

    /**
     * Returns a holder with every field null; initViews fills it in.
     */
    @Override
    protected OvertimeItemHolder newHolder() {
        return new OvertimeItemHolder();
    }

    /**
     * Each cast assumes the view with that id in the row layout is a TextView; an id missing from
     * the layout leaves the field null.
     */
    @Override
    protected void initViews(int position, View itemView, OvertimeItemHolder holder) {
        holder.dateView = (TextView) itemView.findViewById(R.id.tv_date);
        holder.typeView = (TextView) itemView.findViewById(R.id.tv_type);
        holder.timeView = (TextView) itemView.findViewById(R.id.tv_time);
        holder.totalView = (TextView) itemView.findViewById(R.id.tv_total);
        holder.remarkView = (TextView) itemView.findViewById(R.id.tv_remark);
    }

    @Override
    protected void styleItem(int position, OvertimeItemHolder holder,
                            OvertimeResponse overtime) {
        // Only type codes 1, 2 and 3 set a label text.
        switch (overtime.getOvertimeType()) {
            case 1:
                holder.typeView.setText("平时");
                break;
            case 2:
                holder.typeView.setText("双休");
                break;
            case 3:
                holder.typeView.setText("节假日");
                break;
        }

        // Cleared first so that a record with null or empty content leaves no earlier remark text
        // in this view.
        holder.remarkView.setText(null);
        if (!TextUtils.isEmpty(overtime.getContent())) {
            holder.remarkView.setText("加班事由:" + overtime.getContent());
        }
    }

    @Override
    protected void bindItem(int position, OvertimeItemHolder holder,
                            OvertimeResponse overtime) {
        // The T between date and time is replaced by a space before DateUtil parses the string; a
        // null start or end time would throw here, so both must be present.
        holder.dateView.setText(DateUtil.convertToFormat(overtime.getStartTime().replace("T", " "),
            DateUtil.dateFormat));
        // The same start string is formatted twice, once as a date for dateView and once as hour
        // and minute for the time range.
        String startTime = DateUtil.convertToFormat(
            overtime.getStartTime().replace("T", " "), DateUtil.hourMinuteFormat);
        String endTime = DateUtil.convertToFormat(overtime.getEndTime().replace("T", " "),
            DateUtil.hourMinuteFormat);
        holder.timeView.setText(startTime + "-" + endTime);
        // getHours is passed through DecimalUtil.formatNumber and wrapped between a fixed prefix
        // and an hour unit.
        holder.totalView.setText("计" + DecimalUtil.formatNumber(overtime.getHours())+ "小时");
    }
}

/*
 * Shows leave and re-sign applications as rows with the apply date, weekday, status, amount, time
 * span and a revoke button. All rows share one RevokeClickListener. styleItem puts each row's
 * FlowInfoResponse on the revoke view's tag, and the listener passes that entity to the
 * RevokeListener given through setRevokeCallback.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.holder.LeaveAloneHolder;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

public class LeaveAloneAdapter extends BaseHolderAdapter<FlowInfoResponse, LeaveAloneHolder> {
    /**
     * Package-private so that RevokeClickListener can read it; it stays null until
     * setRevokeCallback is called.
     */
    RevokeListener revokeCallback;
    private RevokeClickListener revokeClickListener;


    public LeaveAloneAdapter(Context context,
                             List<FlowInfoResponse> entities) {
        super(context, R.layout.activity_leave_alone_item, entities);
    }

    public void setRevokeCallback(RevokeListener revokeCallback) {
        this.revokeCallback = revokeCallback;
    }

    /**
     * Turns a minute count held as text into HH:mm, e.g. "545" gives 9 hours and 5 minutes, shown
     * as "09:05". Null or non-numeric text throws NumberFormatException, and 6000 minutes or more
     * gives a three-digit hour.
     */
    private String formatMinutes(String minute) {
        int total = Integer.parseInt(minute);
        int hour = total / 60;
        int minutes = total - (hour * 60);
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minStr = minutes < 10 ? "0" + minutes : minutes + "";
        return hourStr + ":" + minStr;
    }

    protected LeaveAloneHolder newHolder() {
        return new LeaveAloneHolder();
    }

    @Override
    protected void initViews(int position, View view, LeaveAloneHolder holder) {
        holder.applyDateView = (TextView) view.findViewById(R.id.tv_apply_date);
        holder.weekView = (TextView) view.findViewById(R.id.tv_week);
        holder.leaveNumView = (TextView) view.findViewById(R.id.tv_leave_num);
        holder.leaveStateView = (TextView) view.findViewById(R.id.tv_leave_state);
        holder.processStateView = (TextView) view.findViewById(R.id.tv_process_state);
        holder.dateSlotView = (TextView) view.findViewById(R.id.tv_date_slot);
        holder.revokeView = (TextView) view.findViewById(R.id.tv_revoke);
        holder.refillingView = (TextView) view.findViewById(R.id.tv_refilling);
    }

    @Override
    protected void styleItem(int position, LeaveAloneHolder holder,
                                FlowInfoResponse entity) {
        // The status is parsed from text, so a non-numeric value throws; a value outside 0 to 4
        // leaves the label with whatever text it already had.
        switch (Integer.parseInt(entity.getApplicantStatus())) {
            case 0: //未审批
                holder.leaveStateView.setText("未审批");
                break;
            case 1: //通过审批
                holder.leaveStateView.setText("通过审批");
                break;
            case 2: //退回
                holder.leaveStateView.setText("退回");
                break;
            case 3: //撤销
                holder.leaveStateView.setText("撤销");
                break;
            case 4: //审核中
                holder.leaveStateView.setText("审核中");
               break;
        }
        // The tag tells the shared listener which application the tapped row belongs to. It is set
        // again on every styling, so a recycled row reports its current entity.
        holder.revokeView.setTag(entity);
        holder.revokeView.setOnClickListener(getRevokeClickListener());

    }

    /**
     * Created on first use and then reused for every row.
     */
    private RevokeClickListener getRevokeClickListener() {
        if (revokeClickListener == null) {
            revokeClickListener = new RevokeClickListener(this);
        }
        return revokeClickListener;
    }

    protected LeaveAloneHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, LeaveAloneHolder holder, FlowInfoResponse entity) {
        // Keeps only the text before the first space of the creation date-time, its date part; the
        // weekday is computed from the full value.
        holder.applyDateView.setText(entity.getCreatedDateTime().split(" ")[0]);
        holder.weekView.setText(DateUtil.getWeekdayName(entity.getCreatedDateTime(), DateUtil.dateTimeFormat));
        // "A1" counts in days and "A4"/"B4" count in hours. The time type must not be null,
        // because equals is called on it. The count is shown again, since the last branch hides
        // it and rows are recycled.
        holder.leaveNumView.setVisibility(View.VISIBLE);
        if (entity.getTimeType().equals("A1")) {
            holder.leaveNumView.setText(entity.getSubject() + entity.getSumHour() + "天");
            // Day-based leave shows a start-to-end range through the text_date_slot string
            // resource, with both dates converted from yyyyMMdd to DateUtil.dateFormat.
            holder.dateSlotView.setText(getContext().getResources().getString(R.string.text_date_slot,
                    DateUtil.convertDateFormat(entity.getStartDate(), "yyyyMMdd", DateUtil.dateFormat),
                    DateUtil.convertDateFormat(entity.getEndDate(), "yyyyMMdd", DateUtil.dateFormat)));
        } else if(entity.getTimeType().equals("A4") || entity.getTimeType().equals("B4")) {
            holder.leaveNumView.setText(entity.getSubject() + entity.getSumHour() + "小时");
            // Hour-based leave shows one date followed by a start-end span, where each end is a
            // minute count formatted by formatMinutes.
            holder.dateSlotView.setText(DateUtil.convertDateFormat(entity.getStartDate(), "yyyyMMdd", DateUtil.dateFormat) + " " +
                    formatMinutes(entity.getStartTime()) + "-" + formatMinutes(entity.getEndTime()));
        } else{
            if(entity.getTimeType().equals("0")){           //补签
                holder.leaveNumView.setText(entity.getSubject());
                holder.dateSlotView.setText("补签时间" + DateUtil.convertDateFormat(entity.getStartDate(), "yyyyMMdd", DateUtil.dateFormat) +
                        " " + formatMinutes(entity.getStartTime()));
            }else{
                // Any other time type hides the amount and clears the date slot, so a recycled row
                // shows no old span.
                holder.leaveNumView.setVisibility(View.GONE);
                holder.dateSlotView.setText(null);
            }
        }
    }

}

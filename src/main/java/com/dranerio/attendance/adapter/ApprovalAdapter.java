/*
 * Lists flow records for an approver, with each row showing applicant details and two action
 * buttons. On every bind, styleItem attaches a ThroughClickListener and a BackClickListener to the
 * row's record. These forward taps to the OnApprovalActionListener stored by setListener, so
 * setListener must be called before any button can be tapped; otherwise the click dereferences a
 * null listener. bindItem fills the texts according to the record's time type.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.ApprovalViewHolder;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

public class ApprovalAdapter extends BaseHolderAdapter<FlowInfoResponse, ApprovalViewHolder> {

    /**
     * Package-private so the click listener classes can read it at click time.
     */
    OnApprovalActionListener listener;

    public ApprovalAdapter(Context context, List<FlowInfoResponse> data) {
        super(context, R.layout.activity_approval_item, data);
    }

    // Converts a count of minutes into "HH:mm".
    private String formatTime(String timeMin) {
        // Same minute-count conversion as in the record adapter. For example, "90" gives "01:30",
        // and non-numeric input throws NumberFormatException.
        int time = Integer.parseInt(timeMin);
        int hour = time / 60;
        int min = time - hour * 60;
        String hourStr;
        String minStr;
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }
        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = min + "";
        }
        return hourStr + ":" + minStr;
    }

    @Override
    protected ApprovalViewHolder newHolder() {
        return new ApprovalViewHolder();
    }

    @Override
    protected void initViews(int position, View convertView,
                             ApprovalViewHolder holder) {
        holder.applyDateView=(TextView)convertView.findViewById(R.id.tv_apply_date);
        holder.applyTimeView=(TextView)convertView.findViewById(R.id.tv_apply_time);
        holder.applyWeekView=(TextView)convertView.findViewById(R.id.tv_apply_week);
        holder.jobNumberView=(TextView)convertView.findViewById(R.id.tv_job_number);
        holder.nameView=(TextView)convertView.findViewById(R.id.tv_name);
        holder.departmentView=(TextView)convertView.findViewById(R.id.tv_department);
        holder.leaveNumView=(TextView)convertView
                .findViewById(R.id.tv_leave_num);
        holder.dateSlotView=(TextView)convertView
                .findViewById(R.id.tv_date_slot);
        holder.reasonView=(TextView)convertView.findViewById(R.id.tv_reason);
        holder.throughView=(TextView)convertView.findViewById(R.id.tv_through);
        holder.backView=(TextView)convertView.findViewById(R.id.tv_back);
    }

    @Override
    protected void styleItem(int position, ApprovalViewHolder holder,
                             FlowInfoResponse item) {
        // New listeners are created on each bind, so a recycled row's buttons always act on the
        // record it currently shows.
        holder.throughView.setOnClickListener(new ThroughClickListener(this,item));
        holder.backView.setOnClickListener(new BackClickListener(this,item));
    }

    public void setListener(OnApprovalActionListener listener) {
		this.listener = listener;
	}

	@Override
    protected void bindItem(int position, ApprovalViewHolder holder,
                            FlowInfoResponse item) {
        // The created date-time is shown unformatted here, while the weekday is derived by parsing
        // it with dateTimeFormat.
        holder.applyDateView.setText(item.getCreatedDateTime());
        holder.applyWeekView.setText(DateUtil.getWeekdayName(
                item.getCreatedDateTime(), DateUtil.dateTimeFormat));
        holder.jobNumberView.setText(item.getEmployeeCode());
        holder.nameView.setText(item.getChineseName());
        holder.departmentView.setText(item.getDeptName());
        // Restored on every bind because the final branch below may have hidden it for a previous
        // item.
        holder.leaveNumView.setVisibility(View.VISIBLE);
        if (item.getTimeType().equals("A1")) {
            // The subject and sumHour are joined with no separator before the day suffix.
            holder.leaveNumView.setText(item.getSubject()+item.getSumHour() + "天");
            holder.dateSlotView.setText(getContext().getResources().getString(
                    R.string.text_date_slot,
                    DateUtil.convertDateFormat(item.getStartDate(), "yyyyMMdd",
                            DateUtil.dateFormat), DateUtil.convertDateFormat(
                            item.getEndDate(), "yyyyMMdd",
                            DateUtil.dateFormat)));
        } else if (item.getTimeType().equals("A4") || item.getTimeType().equals("B4")) {
            holder.leaveNumView.setText(item.getSubject()+item.getSumHour() + "小时");
            holder.dateSlotView.setText(DateUtil.convertDateFormat(
                    item.getStartDate(), "yyyyMMdd", DateUtil.dateFormat)
                    + " " + formatTime(item.getStartTime()) + "-" + formatTime(item.getEndTime()));
        }else if(item.getTimeType().equals("0")){
			// Time type "0" shows only the subject and clears the slot text.
			holder.leaveNumView.setText(item.getSubject());
			holder.dateSlotView.setText(null);
        }else {
            // Unknown time types hide the count and clear the slot so that no stale text remains.
            holder.leaveNumView.setVisibility(View.GONE);
            holder.dateSlotView.setText(null);
        }
        // Reset before the memo check so an empty memo leaves the reason blank on recycled rows.
        holder.reasonView.setText(null);
        if(!TextUtils.isEmpty(item.getMemoInfo())){
            holder.reasonView.setText("事由:"+item.getMemoInfo());
        }
    }
}

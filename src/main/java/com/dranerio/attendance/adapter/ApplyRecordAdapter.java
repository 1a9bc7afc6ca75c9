/*
 * Fills each row of the applicant's own record list from a FlowInfoResponse. BaseHolderAdapter
 * inflates the row once, initViews caches its child views in an ApplyViewHolder, and then
 * styleItem and bindItem run in that order for every row shown. styleItem chooses the status
 * label, text colour, icon and row background from the status and type codes, and handles the
 * department line. bindItem writes the dates, subject, duration, time slot and reason. Times
 * arrive as minute counts and are shown through formatTime.
 */
package com.dranerio.attendance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.ApplyViewHolder;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

@SuppressLint("NewApi")
public class ApplyRecordAdapter extends BaseHolderAdapter<FlowInfoResponse, ApplyViewHolder> {

    /**
     * Controls the department line. When it is null or empty, the info layout is left untouched.
     * The value "abc" makes each row show its own department name; any other value is shown as-is
     * on every row.
     */
    private String deptLabel;

    public ApplyRecordAdapter(Context context, List<FlowInfoResponse> data, String label) {
        super(context, R.layout.activity_personal_apply_item, data);
        deptLabel = label;
    }

    // Converts a count of minutes into "HH:mm".
    private String formatTime(String timeMin) {
        // Integer.parseInt throws NumberFormatException on null or non-numeric input. For example,
        // "545" gives hour 9 and min 5, so the result is "09:05". Hours are not wrapped at 24, so
        // "1500" gives "25:00".
        int time = Integer.parseInt(timeMin);
        int hour = time / 60;
        int min = time - hour * 60;
        String hourStr;
        String minStr;
        // Values below ten get a leading zero so both parts always have at least two digits.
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
    protected ApplyViewHolder newHolder() {
        return new ApplyViewHolder();
    }

    @Override
    protected void initViews(int position, View convertView, ApplyViewHolder holder) {
        // The layout's root must be a LinearLayout or this cast throws; styleItem later sets the
        // row background on this root.
        holder.rootLayout = (LinearLayout)convertView;
        holder.applyDateView = (TextView) convertView
                .findViewById(R.id.tv_apply_date);
        holder.weekView = (TextView) convertView.findViewById(R.id.tv_week);
        holder.leaveNameView = (TextView) convertView
                .findViewById(R.id.tv_leave_name);
        holder.leaveNumView = (TextView) convertView
                .findViewById(R.id.tv_leave_num);
        holder.leaveStateView = (TextView) convertView
                .findViewById(R.id.tv_leave_state);
        holder.processStateView = (TextView) convertView
                .findViewById(R.id.tv_process_state);
        holder.dateSlotView = (TextView) convertView
                .findViewById(R.id.tv_date_slot);
        holder.iconView=(ImageView)convertView.findViewById(R.id.img_icon);
        holder.infoLayout=(LinearLayout)convertView.findViewById(R.id.layout_info);
        holder.departmentView=(TextView)convertView.findViewById(R.id.tv_department);
        holder.nameView=(TextView)convertView.findViewById(R.id.tv_name);
        holder.reasonView=(TextView)convertView.findViewById(R.id.tv_reason);
    }

    @Override
    protected void styleItem(int position, ApplyViewHolder holder,
                             FlowInfoResponse item) {
        String status = null;
        // A non-numeric status throws. Codes outside 0 to 4 leave status null, so setText(null)
        // clears the state text.
        int statusCode=Integer.parseInt(item.getApplicantStatus());
        switch (statusCode){
            case 0:
                status="未审批";
                break;
            case 1:
                status="通过审批";
                break;
            case 2:
                status="退回";
                break;
            case 3:
                status="撤销";
                break;
            case 4:
                status="审核中";
                break;
        }
        holder.leaveStateView.setText(status);
        String color=null;
        int icon=0;
        int background=0;
        // A null main type throws NullPointerException here. Main type "1" ends in a grey fallback
        // style for any unlisted subtype. Main type "3" has no fallback, so an unlisted subtype
        // sets nothing. Main type "2" uses one style whatever its subtype, and any other main type
        // sets nothing.
        if(item.getMainType().equals("1")){
            if(item.getSubTypeId().equals("PL")){
                color="#24B0C9";
                icon=R.drawable.icon_compassionate_leave;
                background=R.drawable.bg_record_item_chidao;
            }else if(item.getSubTypeId().equals("SL")){
                color="#D4CD3F";
                icon=R.drawable.icon_sick_leave_apply;
                background=R.drawable.bg_sick_leave;
            }else if(item.getSubTypeId().equals("AL")){
                color="#EE5D88";
                icon=R.drawable.icon_annual_leave_apply;
                background=R.drawable.bg_record_item_tiaoxiu;
            }else if(item.getSubTypeId().equals("HJ")){
                color="#E35352";
                icon=R.drawable.icon_marital_leave;
                background=R.drawable.bg_record_item_kuanggong;
            }else if(item.getSubTypeId().equals("CJ")){
                color="#7B56CC";
                icon=R.drawable.icon_maternity_leave;
                background=R.drawable.bg_record_item_waichu;
            }else if(item.getSubTypeId().equals("CJJ")){
                color="#27BC9C";
                icon=R.drawable.icon_maternity_check_leave;
                background=R.drawable.bg_record_item_chuchai;
            }else if(item.getSubTypeId().equals("PCJ")){
                color="#F39943";
                icon=R.drawable.icon_maternity_with_leave;
                background=R.drawable.bg_record_item_jiaban;
            }else if(item.getSubTypeId().equals("BRJ")){
                color="#EE5D88";
                icon=R.drawable.icon_breastfeeding_leave;
                background=R.drawable.bg_record_item_tiaoxiu;
            }else if(item.getSubTypeId().equals("TQJ")){
                color="#62CC56";
                icon=R.drawable.icon_home_leave;
                background=R.drawable.bg_record_item_zaotui;
            }else if(item.getSubTypeId().equals("SJ")){
                color="#7A9DBD";
                icon=R.drawable.icon_funeral_leave;
                background=R.drawable.bg_funeral_leave;
            }else if(item.getSubTypeId().equals("GSJ")){
                color="#3380AA";
                icon=R.drawable.icon_work_injury_leave;
                background=R.drawable.bg_accident_leave;
            }else if(item.getSubTypeId().equals("CL")){
                color="#EE5D88";
                icon=R.drawable.t6;
                background=R.drawable.bg_record_item_tiaoxiu;
            }else {
                color="#B2B2B2";
                icon=R.drawable.icon_other_leave;
                background=R.drawable.bg_other_leave;
            }
        }else if(item.getMainType().equals("3")){
            if(item.getSubTypeId().equals("5")){
                color="#62CC56";
                icon=R.drawable.t2;
                background=R.drawable.bg_record_item_zaotui;
            }else if(item.getSubTypeId().equals("3")){
                color="#F39943";
                icon=R.drawable.t4;
                background=R.drawable.bg_record_item_jiaban;
            }else if(item.getSubTypeId().equals("4")){
                color="#3596DD";
                icon=R.drawable.t6;
                background=R.drawable.bg_record_item_loudaka;
            }
        }else if(item.getMainType().equals("2")){
            color="#E35352";
            icon=R.drawable.t3;
            background=R.drawable.bg_record_item_qingjia;
        }
        // A null colour or a zero resource id means no choice was made, so that attribute is left
        // as it already is on the view.
        if(color!=null){
            holder.leaveNameView.setTextColor(Color.parseColor(color));
        }
        if(icon!=0){
            holder.iconView.setImageResource(icon);
        }
        if(background!=0){
            holder.rootLayout.setBackgroundResource(background);
        }
        if(!TextUtils.isEmpty(deptLabel)){
            holder.infoLayout.setVisibility(View.VISIBLE);
            // The exact string "abc" switches from the fixed label to the item's own department
            // name.
            if(deptLabel.equals("abc")){
                holder.departmentView.setText(item.getDeptName());
            }else{
                holder.departmentView.setText(deptLabel);
            }
        }
    }

    @Override
    protected void bindItem(int position, ApplyViewHolder holder,
                            FlowInfoResponse item) {
        // The row date is formatted from the created date-time, and the weekday is parsed from the
        // same value using dateTimeFormat.
        holder.nameView.setText(item.getChineseName());
        holder.applyDateView.setText(DateUtil.convertToFormat(item
                .getCreatedDateTime(), DateUtil.dateFormat));
        holder.weekView.setText(DateUtil.getWeekdayName(
                item.getCreatedDateTime(), DateUtil.dateTimeFormat));
        holder.leaveNameView.setText(item.getSubject());
        // Visibility is restored first because an earlier bind of this recycled row may have
        // hidden the count.
        holder.leaveNumView.setVisibility(View.VISIBLE);
        // Main type "3" with subtype "5" shows a single start date and clock time and no count; it
        // is checked before the time-type branches so it takes priority.
        if (item.getMainType().equals("3")&&item.getSubTypeId().equals("5")) {
            holder.leaveNumView.setVisibility(View.GONE);
            holder.dateSlotView.setText("时间:"+DateUtil.convertDateFormat(item.getStartDate(),
                    "yyyyMMdd", DateUtil.dateFormat)+" "+formatTime(
                    item.getStartTime()));
        } else if (item.getTimeType().equals("A1")) {
            // Time type "A1" shows sumHour with the day suffix and a start-to-end date range built
            // from the text_date_slot string resource.
            holder.leaveNumView.setText(item.getSumHour() + "天");
            holder.dateSlotView.setText(getContext().getResources().getString(
                    R.string.text_date_slot,
                    DateUtil.convertDateFormat(item.getStartDate(), "yyyyMMdd",
                            DateUtil.dateFormat), DateUtil.convertDateFormat(
                            item.getEndDate(), "yyyyMMdd",
                            DateUtil.dateFormat)));
        } else if (item.getTimeType().equals("A4") || item.getTimeType().equals("B4")) {
            // "A4" and "B4" show sumHour with the hour suffix and one date with a start-to-end
            // clock range. For example, start 540 and end 1080 give "09:00-18:00".
            holder.leaveNumView.setText(item.getSumHour() + "小时");
            holder.dateSlotView.setText(DateUtil.convertDateFormat(
                    item.getStartDate(), "yyyyMMdd", DateUtil.dateFormat)
                    + " " + formatTime(item.getStartTime()) + "-" + formatTime(item.getEndTime()));
        } else {
            // Any other time type hides the count.
            holder.leaveNumView.setVisibility(View.GONE);
        }
        // Cleared first so that a recycled row with an empty memo does not keep the previous row's
        // reason.
        holder.reasonView.setText(null);
        if(!TextUtils.isEmpty(item.getMemoInfo())){
            holder.reasonView.setText("事由:"+item.getMemoInfo());
        }
    }
}

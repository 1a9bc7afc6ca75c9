/*
 * Renders attendance log rows for one kind of search. The fixed searchType picks which fields are
 * shown, with what label and unit, and the row background. styleItem fills those type-specific
 * views, plus the department block when a department name is given. bindItem writes the employee
 * name, the date and the weekday taken from the yyyyMMdd attendance date.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.AttLogResponse;
import com.dranerio.attendance.holder.RecordViewHolder;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

/**
 * Attendance records for one search type. searchType picks each row's text and background, and
 * department is the one department name shown on every row.
 */
public class SearchRecordAdapter extends BaseHolderAdapter<AttLogResponse, RecordViewHolder> {

    /**
     * Set once in the constructor with no setter, so every row takes the same branch in styleItem
     * and recycled rows never mix layouts.
     */
    private int searchType;
    private String department;

    public SearchRecordAdapter(Context context, List<AttLogResponse> dataList,int searchType,String department) {
        super(context, R.layout.activity_personal_search_record_item, dataList);
        this.searchType = searchType;
        this.department = department;
    }

    /**
     * Turns a minute count into "HH:MM", padding each part below 10; for example, 125 gives hour 2
     * and minute 5, so "02:05". Hours of 100 or more simply print with more digits.
     */
    private String formatMinutes(int minutes){
        int hour = minutes/60;
        int min = minutes - hour * 60;
        String hourStr = hour<10?"0"+hour:hour+"";
        String minStr = min<10?"0"+min:min+"";
        return hourStr+":"+minStr;
    }

    @Override
    protected RecordViewHolder newHolder() {
        return new RecordViewHolder();
    }

    @Override
    protected void initViews(int position, View convertView, RecordViewHolder viewHolder) {
        viewHolder.container = (LinearLayout) convertView;
        viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
        viewHolder.weekView = (TextView) convertView.findViewById(R.id.tv_week);
        viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_num);
        viewHolder.minLayout = (LinearLayout) convertView.findViewById(R.id.layout_min);
        viewHolder.checkTimeView = (TextView) convertView.findViewById(R.id.tv_check_time);
        viewHolder.lateTimeView = (TextView) convertView.findViewById(R.id.tv_late_time);
        viewHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.layout_info);
        viewHolder.departmentView = (TextView) convertView.findViewById(R.id.tv_department);
        viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
    }

    @Override
    protected void styleItem(int position, RecordViewHolder viewHolder, AttLogResponse dataItem) {
        switch (searchType){
            // Type 1 shows the sign-in time and minutes late, labelled in Chinese, in the minute
            // layout.
            case 1:
                viewHolder.minLayout.setVisibility(View.VISIBLE);
                viewHolder.checkTimeView.setText("签到:" + formatMinutes(dataItem.getTotalTime()));
                viewHolder.lateTimeView.setText("迟到:" + dataItem.getLateTime() + "分钟");
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_chidao);
                break;
            // Type 2 shows the sign-out time and the minutes of leaving early.
            case 2:
                viewHolder.minLayout.setVisibility(View.VISIBLE);
                viewHolder.checkTimeView.setText("签退:" + formatMinutes(dataItem.getTotalTime()));
                viewHolder.lateTimeView.setText("早退:" + dataItem.getEarlyTime() + "分钟");
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_zaotui);
                break;
            // Type 3 shows absence as a count of days in the single count view.
            case 3:
                viewHolder.countView.setVisibility(View.VISIBLE);
                viewHolder.countView.setText("旷工:" + dataItem.getAbsentTime() + "天");
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_kuanggong);
                break;
            case 4:
                viewHolder.countView.setVisibility(View.VISIBLE);
                // Only a time type of exactly "A1" counts in days; any other value counts in
                // hours. A null time type throws NullPointerException here.
                String unit = dataItem.getTimeType().equals("A1") ? "天" : "小时";
                viewHolder.countView.setText(dataItem.getSpanSubType()+":"+dataItem.getSumHour()+unit);
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_qingjia);
                break;
            case 5:
                viewHolder.countView.setVisibility(View.VISIBLE);
                // Integer division drops partial hours, so 150 minutes shows as 2 hours.
                viewHolder.countView.setText(dataItem.getSpanSubType()+":"+dataItem.getTotalTime()/60+"小时");
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_jiaban);
                break;
            // Types 6, 7 and 8 show sumHour with an hours, days and days unit respectively, under
            // compensatory-leave, outing and business-trip labels.
            case 6:
                viewHolder.countView.setVisibility(View.VISIBLE);
                viewHolder.countView.setText("调休:"+dataItem.getSumHour()+"小时");
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_tiaoxiu);
                break;
            case 7:
                viewHolder.countView.setVisibility(View.VISIBLE);
                viewHolder.countView.setText("外出:"+dataItem.getSumHour()+"天");
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_waichu);
                break;
            case 8:
                viewHolder.countView.setVisibility(View.VISIBLE);
                viewHolder.countView.setText("出差:"+dataItem.getSumHour()+"天");
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_chuchai);
                break;
            // Type 9 reports missed punches. Both times 0 means neither punch was made, sign-in 0
            // alone means the start punch is missing, and any other case is reported as a missing
            // end punch.
            case 9:
                viewHolder.countView.setVisibility(View.VISIBLE);
                if(dataItem.getSignInTime()==0&&dataItem.getSignOutTime()==0){
                    viewHolder.countView.setText("上下班未打卡");
                }else if(dataItem.getSignInTime()==0){
                    viewHolder.countView.setText("上班未打卡");
                }else{
                    viewHolder.countView.setText("下班未打卡");
                }
                viewHolder.container.setBackgroundResource(R.drawable.bg_record_item_loudaka);
                break;
        }

        // A null or empty department leaves the info block as the layout set it.
        if(!TextUtils.isEmpty(department)) {
            viewHolder.infoLayout.setVisibility(View.VISIBLE);
            viewHolder.departmentView.setText(department);
        }
    }

    @Override
    protected void bindItem(int position, RecordViewHolder viewHolder, AttLogResponse dataItem) {
        viewHolder.nameView.setText(dataItem.getChineseName());
        // attDate must be in yyyyMMdd form; it is rewritten into DateUtil.dateFormat for display.
        viewHolder.dateView.setText(DateUtil.convertDateFormat(dataItem.getAttDate(), "yyyyMMdd", DateUtil.dateFormat));
        viewHolder.weekView.setText(DateUtil.getWeekdayName(dataItem.getAttDate(), "yyyyMMdd"));
    }

}

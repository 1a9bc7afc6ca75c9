/*
 * Lists raw clock-in records, each row showing name, date, weekday, time of day, how the punch was
 * made, whether it counts and where it was made. The department string given to the constructor
 * controls an info area: when it has text the area is shown with that text, or, for the literal
 * "abc", with each record's own department id. Times arrive as minute counts and dates as yyyyMMdd
 * text, and both are reformatted for display.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.OriginalAttLogResponse;
import com.dranerio.attendance.holder.OpenRecordHolder;
import com.dranerio.attendance.util.DateUtil;

import java.util.List;

public class OpenRecordAdapter extends BaseHolderAdapter<OriginalAttLogResponse, OpenRecordHolder> {

    /**
     * When this is null or empty, styleItem leaves the info layout as the layout file defines it,
     * because it changes the layout only when this has text.
     */
    private String department;

    public OpenRecordAdapter(Context context, List<OriginalAttLogResponse> entities, String department) {
        super(context, R.layout.activity_open_record_item, entities);
        this.department = department;
    }

    /**
     * Splits a minute count into zero-padded hours and minutes, e.g. 545 gives 9 hours and 5
     * minutes, shown as "09:05".
     */
    private String formatMinutes(int minute) {
        int hour = minute / 60;
        int minutes = minute - (hour * 60);
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minStr = minutes < 10 ? "0" + minutes : minutes + "";
        return hourStr + ":" + minStr;
    }

    protected OpenRecordHolder newHolder() {
        return new OpenRecordHolder();
    }

    @Override
    protected void initViews(int position, View view, OpenRecordHolder holder) {
        holder.infoLayout = (LinearLayout)view.findViewById(R.id.layout_info);
        holder.departmentView = (TextView)view.findViewById(R.id.tv_department);
        holder.nameView = (TextView)view.findViewById(R.id.tv_name);
        holder.dateView = (TextView)view.findViewById(R.id.tv_date);
        holder.weekView = (TextView)view.findViewById(R.id.tv_week);
        holder.timeView = (TextView)view.findViewById(R.id.tv_time);
        holder.openModeView = (TextView)view.findViewById(R.id.tv_open_mode);
        holder.openStateView = (TextView)view.findViewById(R.id.tv_open_state);
        holder.openAddressView = (TextView)view.findViewById(R.id.tv_open_address);
    }

    @Override
    protected void styleItem(int position, OpenRecordHolder holder, OriginalAttLogResponse entity) {
        // Maps the punch type code to a mode label; any code outside 1 to 4 clears the label, so a
        // recycled row keeps no old text.
        switch (entity.getPunchType()) {
            case 1:
                holder.openModeView.setText("考勤打卡");
                break;
            case 2:
                holder.openModeView.setText("后台补签");
                break;
            case 3:
                holder.openModeView.setText("微信打卡");
                break;
            case 4:
                holder.openModeView.setText("App打卡");
                break;
            default:
                holder.openModeView.setText(null);
        }
        if (!TextUtils.isEmpty(department)) {
            holder.infoLayout.setVisibility(View.VISIBLE);
            // With "abc" each row shows its own record's department id; any other text is shown
            // unchanged on every row.
            if (department.equals("abc"))
                holder.departmentView.setText(entity.getDepartmentId());
            else
                holder.departmentView.setText(department);
        }
    }

    protected OpenRecordHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, OpenRecordHolder holder, OriginalAttLogResponse entity) {
        holder.nameView.setText(entity.getChineseName());
        holder.dateView.setText(DateUtil.convertDateFormat(entity.getAttDate(), "yyyyMMdd", DateUtil.dateFormat));
        holder.weekView.setText(DateUtil.getWeekdayName(entity.getAttDate(), "yyyyMMdd"));
        holder.timeView.setText(formatMinutes(entity.getAttTime()));
        // A null validity flag throws on equals and is caught, so that record shows as valid, like
        // every value other than "0".
        try {
            if (entity.getIsValid().equals("0"))
                holder.openStateView.setText("无效");
            else
                holder.openStateView.setText("有效");
        } catch (Exception e) {
            holder.openStateView.setText("有效");
        }
        // Machine punches and back-office punches get fixed location text. Other types show the
        // recorded position, or a fallback when it is null or empty.
        if (entity.getPunchType() == 1) {
            holder.openAddressView.setText("打卡地点:考勤机打卡");
        } else if (entity.getPunchType() == 2) {
            holder.openAddressView.setText("打卡地点:后台补签");
        } else {
            holder.openAddressView.setText("打卡地点:" + (TextUtils.isEmpty(entity.getPosition()) ? "未能获取" : entity.getPosition()));
        }
    }

}

/*
 * Lists employees in the same row layout as the department list, showing each employee's code and
 * Chinese name over an employee background drawable. initViews stores the row's views in a
 * SectionHolder, and styleItem and bindItem then read those fields, so they rely on it having
 * filled that holder first.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.holder.SectionHolder;

import java.util.List;

public class EmployeeAdapter extends BaseHolderAdapter<EmployeeResponse, SectionHolder> {

    public EmployeeAdapter(Context context, List<EmployeeResponse> entities) {
        super(context, R.layout.activity_employee_search_item, entities);
    }

    protected SectionHolder newHolder() {
        return new SectionHolder();
    }

    @Override
    protected void initViews(int position, View view, SectionHolder holder) {
        holder.container = (LinearLayout)view;
        holder.titleView = (TextView)view.findViewById(R.id.tv_no);
        holder.valueView = (TextView)view.findViewById(R.id.tv_name);
    }

    @Override
    protected void styleItem(int position, SectionHolder holder, EmployeeResponse entity) {
        holder.container.setBackgroundResource(R.drawable.employee_item_bg);
    }

    protected SectionHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, SectionHolder holder, EmployeeResponse entity) {
        // The code goes into tv_no and the name into tv_name, the same pairing the department list
        // uses.
        holder.titleView.setText(entity.getEmployeeCode());
        holder.valueView.setText(entity.getChineseName());
    }

}

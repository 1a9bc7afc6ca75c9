/*
 * Lists departments in a single-line row layout, each row showing a department's code next to its
 * short name over a department background drawable. The base adapter is given the layout and the
 * list; the hooks below find the row's views into a SectionHolder, then style and fill that holder
 * for each entity.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.holder.SectionHolder;

import java.util.List;

public class DepartmentAdapter extends BaseHolderAdapter<DepartmentResponse, SectionHolder> {

    public DepartmentAdapter(Context context, List<DepartmentResponse> entities) {
        super(context, R.layout.activity_employee_search_item, entities);
    }

    protected SectionHolder newHolder() {
        return new SectionHolder();
    }

    @Override
    protected void initViews(int position, View view, SectionHolder holder) {
        // The row root itself is cast to LinearLayout, so this cast fails if the layout's root is
        // any other view type.
        holder.container = (LinearLayout)view;
        holder.titleView = (TextView)view.findViewById(R.id.tv_no);
        holder.valueView = (TextView)view.findViewById(R.id.tv_name);
    }

    @Override
    protected void styleItem(int position, SectionHolder holder, DepartmentResponse entity) {
        holder.container.setBackgroundResource(R.drawable.department_item_bg);
    }

    protected SectionHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, SectionHolder holder, DepartmentResponse entity) {
        holder.titleView.setText(entity.getDeptCode());
        holder.valueView.setText(entity.getShortName());
    }

}

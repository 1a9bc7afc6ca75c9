/*
 * Lists leave types as plain text rows, each showing the type's short name in the
 * font_context_color color. The layout has a single text view, found once in initViews and stored
 * in a TextHolder for styleItem and bindItem.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.LeaveTypeResponse;
import com.dranerio.attendance.holder.TextHolder;

import java.util.List;

public class LeaveTypeAdapter extends BaseHolderAdapter<LeaveTypeResponse, TextHolder> {

    public LeaveTypeAdapter(Context context, List<LeaveTypeResponse> entities) {
        super(context, R.layout.list_textview_item, entities);
    }

    protected TextHolder newHolder() {
        return new TextHolder();
    }

    @Override
    protected void initViews(int position, View view, TextHolder holder) {
        holder.textView = (TextView)view.findViewById(R.id.tv_title);
    }

    @Override
    protected void styleItem(int position, TextHolder holder,
                                LeaveTypeResponse entity) {
        // The color is set on every styling, so recycled rows get it as well.
        holder.textView.setTextColor(getContext().getResources().getColor(R.color.font_context_color));
    }

    protected TextHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, TextHolder holder, LeaveTypeResponse entity) {
        // Only the short name is shown.
        holder.textView.setText(entity.getShortName());
    }

}

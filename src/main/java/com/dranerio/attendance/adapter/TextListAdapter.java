/*
 * Binds a list of strings into list_textview_item rows, one string per row, each written into the
 * row's tv_title view.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.TitleHolder;

import java.util.List;

/**
 * One-line text list. Each row shows its string as is, so styleItem has nothing to set.
 */
public class TextListAdapter extends BaseHolderAdapter<String, TitleHolder> {

    public TextListAdapter(Context context, List<String> dataList) {
        super(context, R.layout.list_textview_item, dataList);
    }

    @Override
    protected TitleHolder newHolder() {
        return new TitleHolder();
    }

    @Override
    protected void initViews(int position, View convertView, TitleHolder viewHolder) {
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
    }

    @Override
    protected void styleItem(int position, TitleHolder viewHolder, String dataItem) {

    }

    @Override
    protected void bindItem(int position, TitleHolder viewHolder, String dataItem) {
        // setText receives the list element directly, with no formatting step.
        viewHolder.titleView.setText(dataItem);
    }

}

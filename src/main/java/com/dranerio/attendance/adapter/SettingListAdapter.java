/*
 * Lists settings entries, showing each MenuInfo's menu text in the row's tv_title view. Only the
 * title view is looked up for each row. No per-row styling is done.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.holder.MenuItemHolder;

import java.util.List;

public class SettingListAdapter extends BaseHolderAdapter<MenuInfo, MenuItemHolder> {

    public SettingListAdapter(Context context, List<MenuInfo> dataList) {
        super(context, R.layout.activity_system_setting_item, dataList);
    }

    @Override
    protected MenuItemHolder newHolder() {
        return new MenuItemHolder();
    }

    @Override
    protected void initViews(int position, View convertView, MenuItemHolder viewHolder) {
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
    }

    @Override
    protected void styleItem(int position, MenuItemHolder viewHolder, MenuInfo dataItem) {
    }

    @Override
    protected void bindItem(int position, MenuItemHolder viewHolder, MenuInfo dataItem) {
        // Only the text of each MenuInfo is used; its icon is not shown in this list.
        viewHolder.titleView.setText(dataItem.getMenuText());
    }
}

/*
 * Builds menu cells showing an icon and a title, each from a MenuInfo. styleItem sizes each icon
 * as a square one sixth of the screen width. bindItem sets the image resource and the text.
 */
package com.dranerio.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.holder.MenuItemHolder;
import com.dranerio.attendance.util.ScreenUtil;

import java.util.List;

public class PersonalPortalAdapter extends BaseHolderAdapter<MenuInfo, MenuItemHolder> {

    public PersonalPortalAdapter(Context context, List<MenuInfo> dataList) {
        super(context, R.layout.activity_personal_portal_item, dataList);
    }

    @Override
    protected MenuItemHolder newHolder() {
        return new MenuItemHolder();
    }

    @Override
    protected void initViews(int position, View convertView, MenuItemHolder viewHolder) {
        // The row layout's root view must itself be a LinearLayout, or this cast fails.
        viewHolder.container = (LinearLayout)convertView;
        viewHolder.iconView = (ImageView)convertView.findViewById(R.id.img_icon);
        viewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
    }

    @Override
    protected void styleItem(int position, MenuItemHolder viewHolder, MenuInfo dataItem) {
        // getContext() must be an Activity, or this cast throws ClassCastException.
        int screenWidth = ScreenUtil.getScreenWidth((Activity)getContext());
        // Integer division; for example, a 1080-pixel-wide screen gives 180 × 180 icons.
        int width = screenWidth/6;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
        viewHolder.iconView.setLayoutParams(params);
    }

    @Override
    protected void bindItem(int position, MenuItemHolder viewHolder, MenuInfo dataItem) {
        // getMenuIcon supplies a drawable resource id.
        viewHolder.iconView.setImageResource(dataItem.getMenuIcon());
        viewHolder.titleView.setText(dataItem.getMenuText());
    }
}

/*
 * Menu adapter for leave-type items, built on R.layout.activity_personal_portal_item. newHolder
 * creates each holder and initViews stores the icon and title views in it. styleItem makes the
 * icon a square one sixth of the screen width, and bindItem fills the icon and title from
 * MenuInfo.
 */
package com.dranerio.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.MenuItemHolder;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.util.ScreenUtil;

import java.util.List;

/**
 * 请假类型图标菜单列表
 */
public class ApplyLeaveMenuAdapter extends BaseHolderAdapter<MenuInfo, MenuItemHolder> {
    public ApplyLeaveMenuAdapter(Context context, List<MenuInfo> menuList) {
        super(context, R.layout.activity_personal_portal_item, menuList);
    }

    @Override
    protected MenuItemHolder newHolder() {
        return new MenuItemHolder();
    }

    @Override
    protected void initViews(int position, View itemView, MenuItemHolder holder) {
        holder.iconView = (ImageView) itemView.findViewById(R.id.img_icon);
        // Both ids must exist in the item layout; otherwise these fields stay null and styleItem
        // or bindItem throws NullPointerException.
        holder.titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    /**
     * getContext() must be an Activity, or the cast throws ClassCastException. Dividing by 6
     * truncates, so a 1080 px wide screen gives 180 × 180 icons.
     */
    @Override
    protected void styleItem(int position, MenuItemHolder holder, MenuInfo menu) {
        // 图标边长为屏幕宽度的六分之一
        int iconSize = ScreenUtil.getScreenWidth((Activity) getContext()) / 6;
        // LinearLayout params assume that the icon's direct parent in the item layout is a
        // LinearLayout.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize,
            iconSize);
        holder.iconView.setLayoutParams(iconParams);
    }

    @Override
    protected void bindItem(int position, MenuItemHolder holder, MenuInfo menu) {
        // getMenuIcon() must return a drawable resource id.
        holder.iconView.setImageResource(menu.getMenuIcon());
        holder.titleView.setText(menu.getMenuText());
    }
}

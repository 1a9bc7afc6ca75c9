/*
 * Adapter for personal-center menu rows from R.layout.list_user_menu_item, whose ids img_menu_icon
 * and tv_menu_title differ from the other menu layouts. newHolder creates holders and
 * createViewHolder returns the same kind of holder. initViews stores the two views and bindItem
 * fills them.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.holder.MenuItemHolder;

import java.util.List;

/**
 * Menu list where each row shows an icon and a title taken from MenuInfo.
 */
public class PersonalCenterMenuAdapter extends BaseHolderAdapter<MenuInfo, MenuItemHolder> {

    public PersonalCenterMenuAdapter(Context context, List<MenuInfo> entities) {
        super(context, R.layout.list_user_menu_item, entities);
    }

    protected MenuItemHolder newHolder() {
        return new MenuItemHolder();
    }

    @Override
    protected void initViews(int position, View view, MenuItemHolder holder) {
        holder.iconView = (ImageView)view.findViewById(R.id.img_menu_icon);
        // If the layout lacks these ids, the fields stay null and bindItem throws
        // NullPointerException.
        holder.titleView = (TextView)view.findViewById(R.id.tv_menu_title);
    }

    /**
     * No per-row styling is needed, because bindItem fully sets both views.
     */
    @Override
    protected void styleItem(int position, MenuItemHolder holder, MenuInfo entity) {
    }

    /**
     * Returns a new holder on each call, the same as newHolder.
     */
    protected MenuItemHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void bindItem(int position, MenuItemHolder holder, MenuInfo entity) {
        // getMenuIcon must return a valid drawable resource id, since setImageResource takes a
        // resource id.
        holder.iconView.setImageResource(entity.getMenuIcon());
        holder.titleView.setText(entity.getMenuText());
    }

}

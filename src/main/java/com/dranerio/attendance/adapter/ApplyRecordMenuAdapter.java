/*
 * Adapter for apply-record menu rows in R.layout.activity_apply_record_item. initViews stores the
 * row container, icon and title in the holder. bindItem passes work to bindMenuItem, which sets
 * the background, icon and title, and styleItem passes work to bindMenu, which is empty.
 * Subclasses change a row by overriding those two protected methods.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.holder.MenuItemHolder;

import java.util.List;

/**
 * Adapter for menu rows, each with a background, an icon and a title taken from MenuInfo.
 */
public class ApplyRecordMenuAdapter extends BaseHolderAdapter<MenuInfo, MenuItemHolder> {

    public ApplyRecordMenuAdapter(Context context, List<MenuInfo> items) {
        super(context, R.layout.activity_apply_record_item, items);
    }

    @Override
    protected MenuItemHolder newHolder() {
        return new MenuItemHolder();
    }

    @Override
    protected void initViews(int position, View contentView, MenuItemHolder holder) {
        // layout_item must be a LinearLayout in the layout, or this cast throws
        // ClassCastException.
        holder.container = (LinearLayout) contentView.findViewById(R.id.layout_item);
        holder.iconView = (ImageView) contentView.findViewById(R.id.img_icon);
        holder.titleView = (TextView) contentView.findViewById(R.id.tv_title);
    }

    @Override
    protected void bindItem(int position, MenuItemHolder holder, MenuInfo item) {
        bindMenuItem(position, holder, item);
    }

    @Override
    protected void styleItem(int position, MenuItemHolder holder, MenuInfo item) {
        bindMenu(position, holder, item);
    }

    /**
     * Empty by default; subclasses may override it to bind more of a menu row.
     */
    protected void bindMenu(int position, MenuItemHolder holder, MenuInfo item) {

    }

    /**
     * getBg and getMenuIcon must return drawable resource ids; a background id of 0 removes the
     * row's background.
     */
    protected void bindMenuItem(int position, MenuItemHolder holder, MenuInfo item) {
        // The background is replaced on every bind, so a recycled row never keeps a previous
        // item's background.
        holder.container.setBackgroundResource(item.getBg());
        holder.iconView.setImageResource(item.getMenuIcon());
        holder.titleView.setText(item.getMenuText());
    }
}

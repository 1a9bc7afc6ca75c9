/*
 * Adapter for daily menu cells that uses the same item layout as ApplyLeaveMenuAdapter. initViews
 * keeps the icon and title views, styleItem sizes the icon, and bindItem sets the icon and title
 * from each MenuInfo. The icon here is a quarter of the screen width, where ApplyLeaveMenuAdapter
 * uses a sixth.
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
 * Menu cells with an icon and a title.
 */
public class DailyMenuAdapter extends BaseHolderAdapter<MenuInfo, MenuItemHolder> {

	public DailyMenuAdapter(Context context, List<MenuInfo> data) {
		super(context, R.layout.activity_personal_portal_item, data);
	}

	@Override
	protected MenuItemHolder newHolder() {
		return new MenuItemHolder();
	}

	@Override
	protected void initViews(int position, View convertView,
			MenuItemHolder holder) {
		holder.iconView=(ImageView)convertView.findViewById(R.id.img_icon);
		holder.titleView=(TextView)convertView.findViewById(R.id.tv_title);
	}

	@Override
	protected void styleItem(int position, MenuItemHolder holder, MenuInfo item) {
		// getContext must be an Activity, or the cast throws ClassCastException. The icon is a
		// square a quarter of the screen width, so 1080 px gives 270 by 270.
		int screenWidth=ScreenUtil.getScreenWidth((Activity) getContext());
		// LinearLayout params assume that the icon's direct parent in the item layout is a
		// LinearLayout.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth/4, screenWidth/4);
		holder.iconView.setLayoutParams(params);
	}

	@Override
	protected void bindItem(int position, MenuItemHolder holder, MenuInfo item) {
		// getMenuIcon must be a drawable resource id, because setImageResource takes a resource
		// id.
		holder.iconView.setImageResource(item.getMenuIcon());
		holder.titleView.setText(item.getMenuText());
	}

}

/*
 * Adapter for text-only attendance category cells from R.layout.list_textview_item. initViews
 * keeps the title view. styleItem gives it a quarter-screen width, fixed vertical padding and
 * white text. bindItem sets the menu text and uses getMenuIcon as the cell's background drawable
 * rather than as an image.
 */
package com.dranerio.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.TitleHolder;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.util.ScreenUtil;

import java.util.List;

/**
 * Text-only menu cells whose background comes from the menu icon resource.
 */
public class AttendanceClassifyAdapter extends BaseHolderAdapter<MenuInfo,TitleHolder> {

	public AttendanceClassifyAdapter(Context context, List<MenuInfo> data) {
		super(context, R.layout.list_textview_item, data);
	}

	@Override
	protected TitleHolder newHolder() {
		return new TitleHolder();
	}

	@Override
	protected void initViews(int position, View convertView, TitleHolder holder) {
		holder.titleView=(TextView)convertView.findViewById(R.id.tv_title);
	}

	@Override
	protected void styleItem(int position, TitleHolder holder, MenuInfo item) {
		// getContext must be an Activity, or this cast throws ClassCastException. Each cell is a
		// quarter of the screen width, so 1080 px gives 270.
		int screenWidth=ScreenUtil.getScreenWidth((Activity) getContext());
		// A WRAP_CONTENT height lets the text and the 35 px padding set the cell height.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth/4, LinearLayout.LayoutParams.WRAP_CONTENT);
		holder.titleView.setLayoutParams(params);
        // setPadding takes pixels, not dp.
        holder.titleView.setPadding(0, 35, 0, 35);
        // Style is set on every bind, so recycled cells look the same.
        holder.titleView.setTextColor(getContext().getResources().getColor(R.color.white));
	}

	@Override
	protected void bindItem(int position, TitleHolder holder, MenuInfo item) {
		holder.titleView.setText(item.getMenuText());
        // getMenuIcon must be a drawable resource id. Replacing the background on each bind keeps
        // recycled cells from showing an earlier item's background.
        holder.titleView.setBackgroundResource(item.getMenuIcon());
	}
}

/*
 * Lists whole numbers of days, each shown with the day suffix in a fixed font colour.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.TextHolder;

import java.util.List;

public class DayCountAdapter extends BaseHolderAdapter<Integer,TextHolder> {

	public DayCountAdapter(Context context, List<Integer> data) {
		super(context, R.layout.list_textview_item, data);
	}

	@Override
	protected TextHolder newHolder() {
		return new TextHolder();
	}

	@Override
	protected void initViews(int position, View convertView, TextHolder holder) {
		holder.textView=(TextView)convertView.findViewById(R.id.tv_title);
	}

	@Override
	protected void styleItem(int position, TextHolder holder, Integer item) {
		// The colour is reapplied on every bind from the font_context_color resource.
		holder.textView.setTextColor(getContext().getResources().getColor(R.color.font_context_color));
	}

	@Override
	protected void bindItem(int position, TextHolder holder, Integer item) {
		// For example, 3 is shown as "3天"; a null element would appear as "null天".
		holder.textView.setText(item+"天");
	}
}

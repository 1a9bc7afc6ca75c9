/*
 * Shows city names in a simple list, one title per row, with each row's divider hidden.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.DividerHolder;
import com.dranerio.attendance.bean.response.CityResponse;

import java.util.List;

public class CityAdapter extends BaseHolderAdapter<CityResponse,DividerHolder> {

	public CityAdapter(Context context, List<CityResponse> data) {
		super(context, R.layout.activity_add_place_item, data);
	}

	@Override
	protected DividerHolder newHolder() {
		return new DividerHolder();
	}

	@Override
	protected void initViews(int position, View convertView, DividerHolder holder) {
		holder.titleView=(TextView)convertView.findViewById(R.id.tv_title);
		holder.divider=convertView.findViewById(R.id.view);
	}

	@Override
	protected void styleItem(int position, DividerHolder holder, CityResponse item) {
		// Hidden in styleItem rather than once in initViews, so it is applied on every bind
		// including recycled rows.
		holder.divider.setVisibility(View.GONE);
	}

	@Override
	protected void bindItem(int position, DividerHolder holder, CityResponse item) {
		// Only the name is shown; other fields of the item are ignored.
		holder.titleView.setText(item.getName());
	}
}

/*
 * Supplies the date wheels with text: each row is inflated from the item layout and shows the
 * string at the same index in the list handed in, so wheel positions and list indexes match one
 * for one.
 */
package com.dranerio.attendance.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dranerio.attendance.R;
import com.dranerio.attendance.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 
 * @description: 日期滚轮适配器
 */
class DateWheelAdapter extends WheelTextAdapter {
	ArrayList<String> items;

	final SelectDateActivity activity;

	protected DateWheelAdapter(SelectDateActivity activity, Context context, ArrayList<String> items, int currentItem, int maxsize, int minsize) {
		// The superclass inflates R.layout.item_birth_year for each row, and setItemTextResource
		// below names the TextView in it that receives getItemText.
		super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
		this.activity = activity;
		this.items = items;
		setItemTextResource(R.id.tempValue);
	}

	/**
	 * 返回长度
	 */
	@Override
	public int getItemsCount() {
		// The count follows the list as it is now; an empty list gives a wheel with no rows.
		return items.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Row views come from the superclass, which fills the text view named in the constructor.
		return super.getItem(index, convertView, parent);
	}

	/**
	 * 返回内容
	 */
	@Override
	protected CharSequence getItemText(int index) {
		// Joining with an empty string turns a null entry into the text "null" instead of
		// returning null.
		return items.get(index) + "";
	}
}

package com.dranerio.attendance.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Gives a WheelView one row view per item: the item layout, with the item's text in its text view
 * itemTextResource. The row at currentItem gets maxsize as text size, the others minsize.
 * getItemViews lists the text views built so far, for restyling.
 */
public abstract class WheelTextAdapter {
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	private int currentItem;
	private int maxsize;
	private int minsize;
	private ArrayList<View> itemViews = new ArrayList<View>();

	protected WheelTextAdapter(Context context, int itemResource, int itemTextResource,
			int currentItem, int maxsize, int minsize) {
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.currentItem = currentItem;
		this.maxsize = maxsize;
		this.minsize = minsize;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/**
	 * Fills convertView, or a new row when it is null, with the item's text. An index outside the
	 * items gives an empty row.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView textView;
		if (view == null) {
			view = inflater.inflate(itemResourceId, parent, false);
			textView = getTextView(view);
			itemViews.add(textView);
		} else {
			textView = getTextView(view);
		}
		if (index >= 0 && index < getItemsCount()) {
			textView.setText(getItemText(index));
		} else {
			textView.setText("");
		}
		textView.setTextSize(index == currentItem ? maxsize : minsize);
		return view;
	}

	private TextView getTextView(View view) {
		return (TextView) view.findViewById(itemTextResourceId);
	}

	public ArrayList<View> getItemViews() {
		return itemViews;
	}
}

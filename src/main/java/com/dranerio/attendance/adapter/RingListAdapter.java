/*
 * Shows ring choices as rows with a title and a radio button, keeping one selected index in the
 * adapter rather than in the views. Each bind checks the button only where the row position equals
 * that index. Changing the selection goes through setSelectedIndex, which rebinds the rows.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.holder.RadioItemHolder;

import java.util.List;

public class RingListAdapter extends BaseHolderAdapter<String, RadioItemHolder> {
    /**
     * Position of the chosen ring; an index outside the list, such as -1, leaves every button
     * unchecked.
     */
    private int selectedIndex;

    public RingListAdapter(Context context, int selectedIndex, List dataList) {
        super(context, R.layout.list_item_ring, dataList);
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected RadioItemHolder newHolder() {
        return new RadioItemHolder();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Asks the list to rebind, so the previously checked row is unchecked and only the new one
        // is checked.
        notifyDataSetChanged();
    }

    @Override
    protected void initViews(int position, View convertView, RadioItemHolder viewHolder) {
        viewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
        viewHolder.radioButton = (RadioButton)convertView.findViewById(R.id.rb_default);
    }

    @Override
    protected void styleItem(int position, RadioItemHolder viewHolder, String dataItem) {

    }

    @Override
    protected void bindItem(int position, RadioItemHolder viewHolder, String dataItem) {
        viewHolder.titleView.setText(dataItem);
        // Sets the checked state explicitly on every bind, so recycled buttons never keep a stale
        // checked state. With selectedIndex 2, only the row at position 2 is checked.
        viewHolder.radioButton.setChecked(selectedIndex == position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}

/*
 * Lists provinces, one per row, showing each ProvinceResponse name in the row's tv_title view.
 * Each row's divider view is looked up along with the title. No per-row styling is done.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.dranerio.attendance.holder.DividerHolder;

import java.util.List;

public class ProvinceListAdapter extends BaseHolderAdapter<ProvinceResponse, DividerHolder> {

    public ProvinceListAdapter(Context context, List<ProvinceResponse> dataList) {
        super(context, R.layout.activity_add_place_item, dataList);
    }

    @Override
    protected DividerHolder newHolder() {
        return new DividerHolder();
    }

    @Override
    protected void initViews(int position, View convertView, DividerHolder viewHolder) {
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        viewHolder.divider = convertView.findViewById(R.id.view);
    }

    @Override
    protected void styleItem(int position, DividerHolder viewHolder, ProvinceResponse dataItem) {

    }

    @Override
    protected void bindItem(int position, DividerHolder viewHolder, ProvinceResponse dataItem) {
        // The name is the only field of the province shown.
        viewHolder.titleView.setText(dataItem.getName());
    }

}

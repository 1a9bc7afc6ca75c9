/*
 * Shows each CityInfo as a row from activity_weather_list_item through BaseHolderAdapter's hooks.
 * newHolder supplies a CityHolder and initViews finds its three views. bindItem sets the title
 * from province and city, and styleItem does nothing.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.holder.CityHolder;

import java.util.List;

public class CityListAdapter extends BaseHolderAdapter<CityInfo, CityHolder> {
    public CityListAdapter(Context context, List<CityInfo> items) {
        super(context, R.layout.activity_weather_list_item, items);
    }

    @Override
    protected CityHolder newHolder() {
        return new CityHolder();
    }

    @Override
    protected void initViews(int position, View contentView, CityHolder holder) {
        holder.titleView = (TextView) contentView.findViewById(R.id.tv_name);
        holder.dateView = (TextView) contentView.findViewById(R.id.tv_date);
        holder.temperatureView = (TextView) contentView.findViewById(R.id.tv_temperature);
    }

    @Override
    protected void bindItem(int position, CityHolder holder, CityInfo item) {
        bindCityName(position, holder, item);
    }

    @Override
    protected void styleItem(int position, CityHolder holder, CityInfo item) {
        bindCity(position, holder, item);
    }

    /**
     * For province X and city Y the title reads "X-Y"; a null part appears as "null" through
     * string concatenation.
     */
    protected void bindCityName(int position, CityHolder holder, CityInfo item) {
        holder.titleView.setText(item.getProvinceName() + "-" + item.getCityName());
    }

    /**
     * Empty, so this class leaves the date and temperature views found in initViews unset.
     */
    protected void bindCity(int position, CityHolder holder, CityInfo item) {
    }
}

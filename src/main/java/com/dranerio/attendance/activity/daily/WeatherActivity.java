/*
 * Shows one weather page per city stored in the database, in a ViewPager, and lets a city list
 * screen pick the page shown or close this screen. setupPager reloads every CityInfo row and
 * builds a fresh WeatherFragment for each, passing the city in its arguments; it runs at start on
 * page 0 and again after the list screen returns a position.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.fragment.WeatherFragment;
import com.dranerio.attendance.adapter.TabFragmentAdapter;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.manager.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity {
	@ViewInject(R.id.mViewPager)
	ViewPager viewPager;
	/**
	 * Rebuilt on every setupPager call, one fragment per city in the order the database returns
	 * them.
	 */
	private ArrayList<Fragment> fragments;
	private List<CityInfo> cities = new ArrayList<CityInfo>();

	/**
	 * A database error is only printed and leaves cities as it was before the call. pos picks the
	 * page shown; with 8 cities, pos 3 opens the fourth.
	 */
	private void setupPager(int pos) {
		try {
			cities = getDb().findAll(CityInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A database with no city table yet gives null: an empty pager then.
		if (cities == null) {
			cities = new ArrayList<CityInfo>();
		}
		fragments = new ArrayList<Fragment>();
		for (int i = 0, size = cities.size(); i < size; i++) {
			Bundle cityBundle = new Bundle();
			cityBundle.putSerializable("CityInfo", cities.get(i));
			WeatherFragment weatherFragment = new WeatherFragment();
			weatherFragment.setArguments(cityBundle);
			fragments.add(weatherFragment);
		}
		TabFragmentAdapter tabAdapter = new TabFragmentAdapter(
				getSupportFragmentManager(), fragments);
		// Up to 5 pages on each side stay created, so swiping among nearby cities does not rebuild
		// their fragments.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setAdapter(tabAdapter);
		viewPager.setCurrentItem(pos);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_weather);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_weather);
		setupPager(0);
	}
	
	@OnClick(R.id.iv_city)
	public void clickCityList(View v) {
		Intent intent = new Intent(this, WeatherListActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public void loadData() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (data.getExtras().getInt("position") == -1) {
				ActivityStack.getInstance().finishActivity(activity);
			} else {
				setupPager(data.getExtras().getInt("position"));
			}
		}
	}
}

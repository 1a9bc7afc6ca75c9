/*
 * Checks the weather screens and also holds the helpers the other daily tests call.
 * openFromDailyTab builds the daily grid, clicks one cell and returns the intent that click
 * started; clickItem clicks a list row, passing a real row view and the adapter's id for it. The
 * first test adds a city through the province and city lists and reads the weather page that
 * follows. The second seeds five cities, deletes one from the city list, tries to add a city
 * already kept, then picks a page to show. Both tests rely on waitUntil because the lists and
 * forecasts load asynchronously.
 */
package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.CityAdapter;
import com.dranerio.attendance.adapter.ProvinceListAdapter;
import com.dranerio.attendance.adapter.TabFragmentAdapter;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeatherTest extends AppTestBase {

	/** The screen the daily tab's item at this position opens. */
	static Intent openFromDailyTab(int position, Class<?> screen) {
		DailyManagerActivity daily = Robolectric.buildActivity(DailyManagerActivity.class).setup().get();
		clickItem(daily.gridView, position);
		return next(daily, screen);
	}

	static void clickItem(AbsListView list, int position) {
		// Unlike a click with a null view, a row view fresh from the adapter is passed, for
		// listeners that read the clicked view.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	@Test
	public void addCityThenShowItsWeather() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		// With no city kept yet, the weather cell leads to the add-place screen rather than to the
		// weather itself.
		Intent next = openFromDailyTab(0, AddPlaceActivity.class); // no city kept yet

		AddPlaceActivity place = Robolectric.buildActivity(AddPlaceActivity.class, next).setup().get();
		// The adapter's class shows which level is on screen: the province list first, then a city
		// list once a province is picked.
		waitUntil(() -> place.listView.getAdapter() instanceof ProvinceListAdapter);
		assertEquals(3, place.listView.getAdapter().getCount());
		clickItem(place.listView, 1); // 上海
		waitUntil(() -> place.listView.getAdapter() instanceof CityAdapter);
		clickItem(place.listView, 0);
		next = shadowOf(place).getNextStartedActivity();
		assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
		// Picking a city both saves it and opens the weather screen for it.
		assertEquals(1, place.getDb().findAll(CityInfo.class).size());

		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
		// Pages are added after the load, so the first child exists only once the pager has any
		// children.
		waitUntil(() -> weather.viewPager.getChildCount() > 0);
		View page = weather.viewPager.getChildAt(0);
		TextView temp = page.findViewById(R.id.tv_temp);
		waitUntil(() -> temp.getText().length() > 0);
		assertEquals("22", temp.getText().toString());
		assertEquals("多云", ((TextView) page.findViewById(R.id.tv_remark)).getText().toString());
		assertEquals("上海-上海", ((TextView) page.findViewById(R.id.tv_city)).getText().toString());
		ListView forecasts = page.findViewById(R.id.listview);
		assertEquals(5, forecasts.getAdapter().getCount());
		View row = forecasts.getAdapter().getView(0, null, forecasts);
		// A forecast whose code has an icon shows a BitmapDrawable that holds a bitmap.
		assertTrue(((ImageView) row.findViewById(R.id.img_icon)).getDrawable() instanceof BitmapDrawable);
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img_icon)).getDrawable()).getBitmap());
	}

	static CityInfo city(int provinceId, String province, int cityId, String name) {
		Gson gson = new Gson();
		// Gson reads the unquoted keys and single-quoted names here, building the two responses
		// the CityInfo constructor takes; a name must not contain a single quote.
		return new CityInfo(gson.fromJson("{id:" + provinceId + ",name:'" + province + "'}", ProvinceResponse.class),
				gson.fromJson("{id:" + cityId + ",name:'" + name + "'}", CityResponse.class));
	}

	@Test
	public void cityListKeepsFiveAndPicksAPage() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		DbUtils db = DbUtils.create(app(), "dranerio");
		// Five cities are kept, and the list then hides its add button until one is removed.
		db.saveBindingId(city(1, "北京", 101, "北京"));
		db.saveBindingId(city(2, "上海", 201, "上海"));
		db.saveBindingId(city(3, "广东", 301, "广州"));
		db.saveBindingId(city(3, "广东", 302, "深圳"));
		db.saveBindingId(city(4, "江苏", 401, "南京"));
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		weather.findViewById(R.id.iv_city).performClick();
		Intent listIntent = shadowOf(weather).getNextStartedActivity();
		WeatherListActivity list = Robolectric.buildActivity(WeatherListActivity.class, listIntent).setup().get();
		assertEquals(5, list.cityListView.getAdapter().getCount());
		assertEquals(View.GONE, list.addImage.getVisibility());

		// Cancelling the delete dialog leaves all five rows in the database.
		list.onItemLongClick(list.cityListView, null, 1, 0);
		clickDialogButton("取消");
		assertEquals(5, db.findAll(CityInfo.class).size());
		list.onItemLongClick(list.cityListView, null, 1, 0); // 上海-上海
		clickDialogButton("确定");
		// Confirming removes the row from the list and shows the add button again.
		assertEquals(4, list.cityListView.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.addImage.getVisibility());

		// a city already kept is kept once
		list.addImage.performClick();
		Intent placeIntent = shadowOf(list).getNextStartedActivity();
		AddPlaceActivity place = Robolectric.buildActivity(AddPlaceActivity.class, placeIntent).setup().get();
		waitUntil(() -> place.listView.getAdapter() instanceof ProvinceListAdapter);
		clickItem(place.listView, 2); // 广东
		waitUntil(() -> place.listView.getAdapter() instanceof CityAdapter);
		clickItem(place.listView, 0); // 广州
		// Picking a city already kept finishes the add screen without adding a row, so the count
		// stays at 4.
		assertTrue(place.isFinishing());
		shadowOf(list).receiveResult(placeIntent, shadowOf(place).getResultCode(), null);
		assertEquals(4, list.cityListView.getAdapter().getCount());

		clickItem(list.cityListView, 2);
		assertTrue(list.isFinishing());
		// The list's result intent carries the picked row, and the weather screen rebuilds its
		// pager with four pages and moves to page 2.
		shadowOf(weather).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals(4, weather.viewPager.getAdapter().getCount());
		assertEquals(2, weather.viewPager.getCurrentItem());
		// 深圳's last forecast has a code with no icon (3200, not available): that row shows none
		Fragment shenzhen = ((TabFragmentAdapter) weather.viewPager.getAdapter()).getItem(2);
		ListView days = shenzhen.getView().findViewById(R.id.listview);
		// The forecasts fill in asynchronously, so the wait lasts until all five rows are present.
		waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 5);
		ImageView icon = days.getAdapter().getView(4, null, days).findViewById(R.id.img_icon);
		// The row's drawable is still a BitmapDrawable, but it holds no bitmap when the code has
		// no icon.
		assertNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
	}
}

package com.dranerio.attendance.activity.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.fragment.WeatherFragment;
import com.dranerio.attendance.adapter.CityAdapter;
import com.dranerio.attendance.adapter.ProvinceListAdapter;
import com.dranerio.attendance.bean.CityInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeatherTest extends AppTestBase {

	static void clickItem(AbsListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	@Test
	public void addCityThenShowItsWeather() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		DailyManagerActivity daily = Robolectric.buildActivity(DailyManagerActivity.class).setup().get();
		clickItem(daily.gridView, 0);
		Intent next = shadowOf(daily).getNextStartedActivity();
		assertEquals(AddPlaceActivity.class.getName(), next.getComponent().getClassName());

		AddPlaceActivity place = Robolectric.buildActivity(AddPlaceActivity.class, next).setup().get();
		waitUntil(() -> place.listView.getAdapter() instanceof ProvinceListAdapter);
		assertEquals(3, place.listView.getAdapter().getCount());
		clickItem(place.listView, 1); // 上海
		waitUntil(() -> place.listView.getAdapter() instanceof CityAdapter);
		clickItem(place.listView, 0);
		next = shadowOf(place).getNextStartedActivity();
		assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, place.getDb().c(CityInfo.class).size());

		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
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
		assertTrue(((ImageView) row.findViewById(R.id.img_icon)).getDrawable() instanceof BitmapDrawable);
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img_icon)).getDrawable()).getBitmap());
	}
}

/*
 * Home grid of daily tools. Menu texts and icons come from two resource arrays, and a tap opens
 * the activity at the same position in activityClasses. Position 0 is the exception: it opens the
 * weather screen, or the city picker when no city is saved yet. The back key sends a broadcast on
 * every press and exits the app on a second press within two seconds.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.DailyMenuAdapter;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyManagerActivity extends BaseActivity {

    @ViewInject(R.id.gridview)
    GridView gridView;

    /**
     * Indexed by grid position, so its order must match the menu resource arrays, and the grid
     * must not have more entries than this array.
     */
    private final Class[] activityClasses = {WeatherActivity.class, AlarmClockActivity.class, TrafficActivity.class, RemindActivity.class, RankingActivity.class, OvertimeActivity.class};
    /**
     * Starts at 0, so the first back press is always more than two seconds later and only shows
     * the toast.
     */
    private long lastBackTime;

    private void initMenu() {
        String[] texts = super.getResources().getStringArray(R.array.daily_manager_menu_texts);
        TypedArray icons = super.getResources().obtainTypedArray(R.array.daily_manager_menu_icons);
        int menuNum = texts.length;
        List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
        for (int i = 0; i < menuNum; i++) {
            // getResourceId returns 0 when an icon entry is missing; the TypedArray is recycled
            // once all the ids are read.
            MenuInfo menu = new MenuInfo(icons.getResourceId(i, 0), texts[i]);
            menuInfos.add(menu);
        }
        icons.recycle();
        DailyMenuAdapter adapter = new DailyMenuAdapter(this, menuInfos);
        this.gridView.setAdapter(adapter);
    }

    private void openCityOrWeather() {
        Intent intent = null;
        List<CityInfo> cities = null;
        try {
            cities = super.getDb().findAll(CityInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A database error leaves cities null and is handled like an empty table; otherwise the
        // first saved city is passed to the weather screen.
        if (cities == null) {
            intent = new Intent(this, AddPlaceActivity.class);
        } else if (cities.size() == 0) {
            intent = new Intent(this, AddPlaceActivity.class);
        } else {
            intent = new Intent(this, WeatherActivity.class);
            intent.putExtra("CityInfo", cities.get(0));
        }
        startActivity(intent);
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_daily_manager);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
        initMenu();
    }

    @OnItemClick(R.id.gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, activityClasses[position]);
        if (position == 0) {
            openCityOrWeather();
        } else {
            startActivity(intent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent slidingMenuIntent = new Intent();
            slidingMenuIntent.setAction("actiion_sliding_menu");
            super.sendBroadcast(slidingMenuIntent);
            long currentTime = System.currentTimeMillis();
            // a second back press within two seconds exits the app
            if ((currentTime - lastBackTime) > 2000) {
                // Worked through: presses 1500 ms apart exit, while presses 2500 ms apart show the
                // toast again and restart the window; presses exactly 2000 ms apart also exit,
                // since the test is strictly greater.
                ToastUtil.show(this, super.getString(R.string.exit_app));
                lastBackTime = currentTime;
            } else {
                TokenStore.getInstance().stopService();
                ActivityStack.getInstance().finishAll();
                System.gc();
            }
            // The back key is always consumed, so the default back handling never finishes this
            // screen on its own.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}

/*
 * Lets the user pick a city in two taps on one list. Provinces load first, tapping a province
 * loads its cities, and tapping a city stores the province and city pair in the local database.
 * The type of the list's adapter tells the click handler which step is showing. After saving, the
 * screen either returns RESULT_OK to its caller or opens WeatherActivity, as chosen by the type
 * extra, and then finishes.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.CityAdapter;
import com.dranerio.attendance.adapter.ProvinceListAdapter;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.service.RegionService;

public class AddPlaceActivity extends BaseActivity {

    @ViewInject(R.id.listview)
    ListView listView;

    private RegionService regionService;
    /**
     * Read from the type extra: 1 means return a result to the caller, and any other value opens
     * WeatherActivity, including 0 when the extra is missing.
     */
    private int sourceType;

    private ProvinceResponse selectedProvince;
    private CityResponse selectedCity;

    /**
     * Saves only when no row has the same provinceId and cityId, so picking a city twice keeps a
     * single row; a database error is printed and the city is not stored.
     */
    private void saveCity(CityInfo city) {
        try {
            CityInfo existCity = super.getDb().findFirst(Selector.from(CityInfo.class).where("provinceId", "=", city.getProvinceId()).and("cityId", "=", city.getCityId()));
            if (existCity == null) {
                super.getDb().save(city);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void loadCities(String provinceId) {
        new CityLoadTask(this, getRegionService(), provinceId).execute(new Void[0]);
    }

    private void loadProvinces() {
        new ProvinceLoadTask(this, getRegionService()).execute(new Void[0]);
    }

    /**
     * Created once, on first use, with the application context, and reused by both load tasks.
     */
    private RegionService getRegionService() {
        if (this.regionService == null) {
            this.regionService = new RegionService(getApplicationContext());
        }
        return regionService;
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_add_place);
    }

    @Override
    public void initData() {
        try {
            // Without extras getExtras returns null and this call throws; the catch leaves
            // sourceType at 0.
            this.sourceType = super.getIntent().getExtras().getInt("type");
        } catch (Exception e) {
        }
    }

    @Override
    public void initViews() {
        super.setTopTitle("城市");
    }

    @Override
    public void loadData() {
        loadProvinces();
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter() instanceof ProvinceListAdapter) {
            ProvinceResponse item = (ProvinceResponse) parent.getAdapter().getItem(position);
            selectedProvince = item;
            loadCities(String.valueOf(item.getId()));
        } else if (parent.getAdapter() instanceof CityAdapter) {
            CityResponse item = (CityResponse) parent.getAdapter().getItem(position);
            // selectedProvince is always set by this point, since the city list is only loaded
            // from a province tap.
            selectedCity = item;
            CityInfo city = new CityInfo(selectedProvince, selectedCity);
            saveCity(city);
            if (this.sourceType == 1) {
                super.setResult(RESULT_OK);
            } else {
                startActivity(new Intent(this, WeatherActivity.class));
            }
            ActivityStack.getInstance().finishActivity(super.activity);
        }
    }


}

/*
 * Shows the weather for one city, passed in the arguments under "CityInfo". initData writes the
 * province-city label, and WeatherTask fetches the forecast once the view exists and the fragment
 * is visible to the user. needsLoad is set true when the view is created and cleared when a load
 * starts. As a result, onResume and setUserVisibleHint, which can both fire, start at most one
 * task per view creation. The task calls showWeather back with the response.
 */
package com.dranerio.attendance.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.WeatherForecastAdapter;
import com.dranerio.attendance.bean.CityInfo;
import com.dranerio.attendance.bean.response.WeatherResponse;
import com.dranerio.attendance.service.RegionService;

/**
 * 天气Fragment
 */
public class WeatherFragment extends BaseFragment {
    private RegionService weatherService;
    private boolean needsLoad;

    @ViewInject(R.id.tv_city)
    TextView cityText;
    @ViewInject(R.id.tv_temp)
    TextView tempText;
    @ViewInject(R.id.tv_remark)
    TextView remarkText;

    @ViewInject(R.id.listview)
    ListView forecastList;

    CityInfo cityInfo;

    void showWeather(WeatherResponse response) {
        if (!TextUtils.isEmpty(response.getText())) {
            // The remark is the last space-separated word of the text; for example, text "A B C"
            // shows "C". The step is skipped when the text is null or empty.
            String[] words = response.getText().split(" ");
            String remark = words[words.length - 1];
            remarkText.setText(remark);
        }

        tempText.setText(response.getTemp() + "");

        // A new adapter is set on each call, replacing any earlier forecast list.
        forecastList.setAdapter(new WeatherForecastAdapter(activity, response
                .getWeatherForecasts()));
    }

    private void loadWeatherIfNeeded() {
        // The flag is cleared before the task starts, so a second trigger before the result
        // arrives does not start another request.
        if (needsLoad) {
            needsLoad = false;
            WeatherTask task = new WeatherTask(this, getWeatherService());
            task.execute(new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        cityText.setText(cityInfo.getProvinceName()+"-"+cityInfo.getCityName());
    }

    @Override
    public void initListeners() {
        
    }
    
    private RegionService getWeatherService() {
        if (weatherService == null) {
            weatherService = new RegionService(activity);
        }

        return weatherService;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint can arrive before the view is created, while needsLoad is still
        // false, and then does nothing. This check lets the load start on resume for a fragment
        // that is already visible.
        if (getUserVisibleHint()) {
            loadWeatherIfNeeded();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadWeatherIfNeeded();
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Each new view is marked as needing a load. cityInfo is read here because initData, which
        // uses it, runs right after this method returns.
        needsLoad = true;
        cityInfo=(CityInfo) getArguments().getSerializable("CityInfo");
        return inflater.inflate(R.layout.fragment_weather_item, container,
                false);
    }

}

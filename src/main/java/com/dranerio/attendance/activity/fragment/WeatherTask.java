/*
 * Fetches weather for the fragment's city through AsyncActionTask. onPreExecute shows the
 * fragment's loading dialog, and runAction casts the service to RegionService and calls getWeather
 * with the city id converted to a string. onPostExecute dismisses the dialog and shows the
 * response when it is not null. The task holds the fragment reference for its whole run and reads
 * cityInfo from it at request time.
 */
package com.dranerio.attendance.activity.fragment;

import com.dranerio.attendance.bean.response.WeatherResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.RegionService;

class WeatherTask extends AsyncActionTask {
    final WeatherFragment fragment;

    WeatherTask(WeatherFragment fragment, RegionService weatherService) {
        super(weatherService);
        this.fragment = fragment;
    }

    protected WeatherResponse fetchWeather(RegionService weatherService,
            Void... params) {
        // The numeric city id becomes the string argument by concatenation.
        return weatherService.getWeather(fragment.cityInfo
                .getCityId() + "");
    }

    @Override
    protected Object runAction(BaseService weatherService,
            Object... params) {
        return fetchWeather((RegionService) weatherService,
                (Void[]) params);
    }

    protected void onWeatherLoaded(WeatherResponse response) {
        // The dialog is dismissed whatever the result; a null response leaves the current view
        // unchanged.
        fragment.dismissLoading();
        if (response != null) {
            fragment.showWeather(response);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onWeatherLoaded((WeatherResponse) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading dialog is shown with a null message before the request starts.
        fragment.showLoading(null);
    }
}

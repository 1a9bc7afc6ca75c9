/*
 * Delegates province, city and weather lookups to a WeatherService created by getService() on
 * first use and reused afterwards.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.dranerio.attendance.bean.response.WeatherResponse;
import com.dranerio.attendance.remote.WeatherService;

public class WeatherApi implements com.dranerio.webservice.api.WeatherApi {

    private com.dranerio.webservice.api.WeatherApi service;

    public com.dranerio.webservice.api.WeatherApi getService() {
        if (service == null) {
            service = new WeatherService();
        }
        return service;
    }

    /**
     * Cities are requested by province code, while queryProvinces takes no argument at all.
     */
    @Override
    public WSListData<CityResponse> queryCities(String provinceCode) {
        return getService().queryCities(provinceCode);
    }

    /**
     * Weather is looked up by a weather code rather than by a city or province code, and the
     * result is a single WSData rather than a list.
     */
    @Override
    public WSData<WeatherResponse> queryWeather(String weatherCode) {
        return getService().queryWeather(weatherCode);
    }

    @Override
    public WSListData<ProvinceResponse> queryProvinces() {
        return getService().queryProvinces();
    }
}

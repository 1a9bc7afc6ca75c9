/*
 * Supplies province lists, city lists and a city's weather from one web-service API, which every
 * method reaches through the lazily built getApi. Results pass through BaseService.checkResult, so
 * callers receive either the data or null.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.WeatherApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.dranerio.attendance.bean.response.WeatherResponse;

import java.util.List;

public class RegionService extends BaseService {

    /**
     * Serves the province and city lists as well as the weather.
     */
    private WeatherApi api;


    public RegionService(Context context) {
        super(context);
    }

    /**
     * 省份列表
     */
    public List<ProvinceResponse> getProvinces() {
        // Provinces take no parameter and are fetched in one unpaged call.
        WSListData<ProvinceResponse> result = getApi().queryProvinces();
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 地市列表
     */
    public List<CityResponse> getCities(String provinceId) {

        // The province id is forwarded unchanged to the city query.
        WSListData<CityResponse> result = getApi().queryCities(provinceId);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }
    /**
     * 获取某地区天气信息
     */
    public WeatherResponse getWeather(String cityId) {
        // Returns one weather record for the city, or null when the request is rejected.
        WSData<WeatherResponse> result = getApi().queryWeather(cityId);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }


    public WeatherApi getApi() {
        if (api == null) {
            // Built on first use. getProvinces, getCities and getWeather all go through here.
            api = new com.dranerio.attendance.api2.WeatherApi();
        }
        return api;
    }
}

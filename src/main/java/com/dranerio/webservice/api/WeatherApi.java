package com.dranerio.webservice.api;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.dranerio.attendance.bean.response.WeatherResponse;

/**
 * Weather calls, mirrored by com.dranerio.webservice.client.WeatherApi. Provinces need no argument,
 * cities are listed per provinceId, and weather is fetched by cityId.
 */
public interface WeatherApi {

    /**
     * 获取省份信息
     */
    WSListData<ProvinceResponse> queryProvinces();

    /**
     * 获取城市信息
     */
    WSListData<CityResponse> queryCities(String provinceId);

    /**
     * 获取天气信息
     */
    WSData<WeatherResponse> queryWeather(String cityId);
}

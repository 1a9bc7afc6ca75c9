/*
 * Fetches weather data through the inherited ApiClient, always with GET requests. Provinces need
 * no parameters. Cities are filtered by a provinceId query parameter, and the weather for one city
 * is fetched by a cityId query parameter. Each method builds its own ApiRequest, and the class
 * keeps no state or required call order of its own.
 */
package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.WeatherApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.dranerio.attendance.bean.response.WeatherResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 天气相关接口
 *
 * @see WeatherApi
 */
public class WeatherService extends ApiClient implements WeatherApi {

    /**
     * 查询省信息
     *
     * @return 省信息
     */
    @Override
    public WSListData<ProvinceResponse> queryProvinces() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Weather/GetProvinces");
        // No query or body is set, so the whole province list comes back from this one
        // unparameterised call.
        return super.getData(apiRequest, new ProvinceListToken());
    }

    /**
     * 根据省编号查询对应的市列表
     *
     * @param provinceId 省编号
     * @return 对应市列表
     */
    @Override
    public WSListData<CityResponse> queryCities(String provinceId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Weather/GetCities");
        // A fresh map is built per call. provinceId is passed as given, with no null or empty
        // check here.
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", provinceId);
        apiRequest.setQuery(map);

        return super.getData(apiRequest, new CityListToken());
    }

    /**
     * 根据市编号查询对应的天气
     *
     * @param cityId 市编号
     * @return 天气信息
     */
    @Override
    public WSData<WeatherResponse> queryWeather(String cityId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Weather/GetWeatherByCityId");
        Map<String, String> map = new HashMap<>();
        // Unlike the two list calls, this one uses WeatherDataToken, so the reply is a single
        // WSData<WeatherResponse> and not a list.
        map.put("cityId", cityId);
        apiRequest.setQuery(map);

        return super.getData(apiRequest, new WeatherDataToken());
    }
}

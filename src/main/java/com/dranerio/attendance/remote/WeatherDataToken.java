package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.WeatherResponse;

/**
 * 天气数据类
 */
class WeatherDataToken extends TypeToken<WSData<WeatherResponse>> {
}

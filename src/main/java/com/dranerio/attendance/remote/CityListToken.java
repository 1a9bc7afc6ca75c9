package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.CityResponse;

/**
 * 市列表类
 */
class CityListToken extends TypeToken<WSListData<CityResponse>> {
}

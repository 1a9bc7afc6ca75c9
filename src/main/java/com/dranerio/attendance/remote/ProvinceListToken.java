package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.ProvinceResponse;

/**
 * 省列表类
 */
class ProvinceListToken extends TypeToken<WSListData<ProvinceResponse>> {
}

package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.QueryTrackResponse;

/**
 * 轨迹列表类
 */
class QueryTrackListToken extends TypeToken<WSListData<QueryTrackResponse>> {
}

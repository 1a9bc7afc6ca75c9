package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.OriginalAttLogResponse;

/**
 * 原始考勤列表
 */
class OriginalAttLogListToken extends TypeToken<WSListData<OriginalAttLogResponse>> {
}

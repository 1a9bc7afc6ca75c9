package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.AttLogResponse;

/**
 * 考勤记录类
 */
class AttLogListToken extends TypeToken<WSListData<AttLogResponse>> {
}

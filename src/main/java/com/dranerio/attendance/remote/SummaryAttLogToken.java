package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.SummaryAttLogResponse;

/**
 * 总结考勤记录
 */
class SummaryAttLogToken extends TypeToken<WSData<SummaryAttLogResponse>> {
}

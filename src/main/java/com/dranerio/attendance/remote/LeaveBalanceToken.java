package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.LeaveBalanceResponse;

/**
 * 请假余额数据
 */
class LeaveBalanceToken extends TypeToken<WSData<LeaveBalanceResponse>> {
}

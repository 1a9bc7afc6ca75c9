package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.LeaveTypeResponse;

/**
 * 公司请假类型列表
 */
class LeaveTypeListToken extends TypeToken<WSListData<LeaveTypeResponse>> {
}

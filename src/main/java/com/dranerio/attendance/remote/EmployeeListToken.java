package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.EmployeeResponse;

/**
 * 人员列表
 */
class EmployeeListToken extends TypeToken<WSListData<EmployeeResponse>> {
}

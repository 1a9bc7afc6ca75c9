package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.DepartmentResponse;

/**
 * 部门列表
 */
class DepartmentListToken extends TypeToken<WSListData<DepartmentResponse>> {
}

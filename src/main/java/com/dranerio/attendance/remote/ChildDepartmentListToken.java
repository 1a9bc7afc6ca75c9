package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.DepartmentResponse;

/**
 * 子部门列表
 */
class ChildDepartmentListToken extends TypeToken<WSListData<DepartmentResponse>> {
}

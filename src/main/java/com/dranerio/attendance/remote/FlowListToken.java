package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.FlowInfoResponse;

/**
 * 流程列表类
 */
class FlowListToken extends TypeToken<WSListData<FlowInfoResponse>> {
}

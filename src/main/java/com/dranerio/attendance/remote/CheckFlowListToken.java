/*
 * Gson type token for WSListData<FlowInfoResponse>, used to parse the paged reply of
 * FlowService.queryLastCheckFlows.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.FlowInfoResponse;

class CheckFlowListToken extends TypeToken<WSListData<FlowInfoResponse>> {
}

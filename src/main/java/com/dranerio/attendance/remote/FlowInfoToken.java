/*
 * Gson type token for WSData<FlowInfoResponse>, passed by FlowService.queryFlowInfo for a single
 * flow.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.FlowInfoResponse;

class FlowInfoToken extends TypeToken<WSData<FlowInfoResponse>> {
}

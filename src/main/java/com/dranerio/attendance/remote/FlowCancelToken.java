/*
 * Gson type token for a WSData<String> reply, passed by FlowService.cancelFlow.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;

class FlowCancelToken extends TypeToken<WSData<String>> {
}

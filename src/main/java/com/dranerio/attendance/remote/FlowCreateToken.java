/*
 * Gson type token for a WSData<String> reply, passed by FlowService.createFlow.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;

class FlowCreateToken extends TypeToken<WSData<String>> {
}

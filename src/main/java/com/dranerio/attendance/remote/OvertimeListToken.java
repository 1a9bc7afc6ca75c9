/*
 * Gson TypeToken subclass fixing WSListData<OvertimeResponse> at runtime for
 * OvertimeApiImpl.queryOvertimes; it holds that instance in owner.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.response.OvertimeResponse;

class OvertimeListToken extends TypeToken<WSListData<OvertimeResponse>> {
    final OvertimeApiImpl owner;

    OvertimeListToken(OvertimeApiImpl owner) {
        this.owner = owner;
    }
}

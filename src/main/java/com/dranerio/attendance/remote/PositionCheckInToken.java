/*
 * Gson TypeToken subclass fixing WSData<PositionCheckInResponse> at runtime for
 * PositionApiImpl.checkInAtPosition; it keeps that instance in owner.
 */
package com.dranerio.attendance.remote;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.response.PositionCheckInResponse;

class PositionCheckInToken extends TypeToken<WSData<PositionCheckInResponse>> {
    final PositionApiImpl owner;

    PositionCheckInToken(PositionApiImpl owner) {
        this.owner = owner;
    }
}

/*
 * Sends a position check-in and returns the server's response, or null when
 * BaseService.checkResult rejects the reply.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.PositionCheckInApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.PositionCheckInRequest;
import com.dranerio.attendance.bean.response.PositionCheckInResponse;

public class PositionCheckInService extends BaseService {

    private PositionCheckInApi api;

    public PositionCheckInService(Context context) {
        super(context);
    }

    public PositionCheckInApi getApi() {
        if (api == null) {
            // The field's PositionCheckInApi type is filled by api2.CheckInApi, whose name differs
            // from the interface's name.
            api = new com.dranerio.attendance.api2.CheckInApi();
        }
        return api;
    }

    public PositionCheckInResponse checkIn(PositionCheckInRequest request) {

        // A null return follows a toast or a login redirect from checkResult.
        WSData<PositionCheckInResponse> result = getApi().checkInAtPosition(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

}

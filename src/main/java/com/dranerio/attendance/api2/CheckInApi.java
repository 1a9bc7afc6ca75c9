/*
 * Hands position check-in requests to a PositionApiImpl, built on the first call and kept in the
 * field for later calls; the request and the WSData result pass through untouched.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.PositionCheckInRequest;
import com.dranerio.attendance.bean.response.PositionCheckInResponse;
import com.dranerio.attendance.remote.PositionApiImpl;

public class CheckInApi implements com.dranerio.webservice.api.PositionCheckInApi {

    private com.dranerio.webservice.api.PositionCheckInApi service;

    public com.dranerio.webservice.api.PositionCheckInApi getService() {
        if (service == null) {
            service = new PositionApiImpl();
        }
        return service;
    }

    @Override
    public WSData<PositionCheckInResponse> checkInAtPosition(PositionCheckInRequest request) {
        return getService().checkInAtPosition(request);
    }

}

/*
 * Submits a position-based check-in: one call posts the request and reads the reply as
 * WSData<PositionCheckInResponse>.
 */
package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.PositionCheckInApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.PositionCheckInRequest;
import com.dranerio.attendance.bean.response.PositionCheckInResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

/**
 * @ClassName: PositionApiImpl
 * @Description: 上下班定位打卡的网络API调用实现
 */
public class PositionApiImpl extends ApiClient implements PositionCheckInApi {

    /**
     * The request keeps the default authorized setting, since setAuthorized is never called here.
     */
    @Override
    public WSData<PositionCheckInResponse> checkInAtPosition(PositionCheckInRequest checkInRequest) {
        ApiRequest request = new ApiRequest();
        request.addPath("Device/PositionCheckIn");
        request.setBody(checkInRequest);
        return postData(request, new PositionCheckInToken(this));
    }
}

/*
 * Position check-in call that takes one PositionCheckInRequest and returns one
 * PositionCheckInResponse wrapped in WSData.
 */
package com.dranerio.webservice.client;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.PositionCheckInRequest;
import com.dranerio.attendance.bean.response.PositionCheckInResponse;

/**
 * Same single method and types as com.dranerio.webservice.api.PositionCheckInApi.
 */
public interface PositionCheckInApi {

    /**
     * 位置打卡
     */
    WSData<PositionCheckInResponse> checkInAtPosition(PositionCheckInRequest request);
}

package com.dranerio.webservice.client;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;

/**
 * Mirrored by com.dranerio.webservice.api.VersionApi, with the same single method.
 */
public interface VersionApi {

    WSData<VersionResponse> checkVersion(VersionRequest request);
}

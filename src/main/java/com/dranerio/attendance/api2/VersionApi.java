/*
 * Passes a VersionRequest to a VersionApiImpl, created on the first checkVersion call and kept in
 * the field, and returns its WSData<VersionResponse> unchanged.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.remote.VersionApiImpl;

public class VersionApi implements com.dranerio.webservice.api.VersionApi {

    /**
     * Null until the first call to getService().
     */
    private com.dranerio.webservice.api.VersionApi service;

    public com.dranerio.webservice.api.VersionApi getService() {
        if (service == null) {
            service = new VersionApiImpl();
        }
        return service;
    }

    @Override
    public WSData<VersionResponse> checkVersion(VersionRequest request) {
        return getService().checkVersion(request);
    }

}

/*
 * Asks the web service for version information for the given request and returns it, or null when
 * BaseService.checkResult rejects the reply.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.VersionApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;

public class VersionService extends BaseService {

    private VersionApi api;

    public VersionService(Context context) {
        super(context);
    }

    /**
     * The api2 VersionApi is created on the first call and then cached.
     */
    public VersionApi getApi() {
        if (api == null) {
            api = new com.dranerio.attendance.api2.VersionApi();
        }
        return api;
    }

    public VersionResponse getVersion(VersionRequest request) {

        WSData<VersionResponse> result = getApi().checkVersion(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

}

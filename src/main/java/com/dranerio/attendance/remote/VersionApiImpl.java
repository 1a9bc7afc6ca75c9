/*
 * Checks the app version: one call posts a VersionRequest and reads WSData<VersionResponse>
 * through ApiClient.
 */
package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.VersionApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

/**
 * @ClassName: VersionApiImpl
 * @Description: 版本的网络API调用实现
 */
public class VersionApiImpl extends ApiClient implements VersionApi {
    /**
     * No setAuthorized call here, so the request keeps its default authorized setting.
     */
    @Override
    public WSData<VersionResponse> checkVersion(VersionRequest version) {
        ApiRequest request = new ApiRequest();
        request.addPath("App/CheckVersion");
        request.setBody(version);
        return postData(request, new VersionToken(this));
    }
}

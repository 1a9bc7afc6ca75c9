/*
 * Sends overtime calls through ApiClient.postData. submitOvertime posts an OvertimeRequest and
 * reads WSData<String>. queryOvertimes posts its filter to the paged endpoint and reads
 * WSListData<OvertimeResponse>, the record type OvertimeDetailAdapter displays.
 */
package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.OvertimeApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.OvertimeRequest;
import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.bean.response.OvertimeResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

/**
 * @ClassName: OvertimeApiImpl
 * @Description: 加班的网络API调用实现
 */
public class OvertimeApiImpl extends ApiClient implements OvertimeApi {

    @Override
    public WSData<String> submitOvertime(OvertimeRequest addOvertime) {
        ApiRequest request = new ApiRequest();
        request.addPath("Overtime/AddOvertime");
        request.setBody(addOvertime);
        return postData(request, new AddOvertimeToken(this));
    }

    /**
     * The query travels in the POST body, not as query parameters as in the integral lookups.
     */
    @Override
    public WSListData<OvertimeResponse> queryOvertimes(QueryOvertimeRequest queryOvertimes) {
        ApiRequest request = new ApiRequest();
        request.addPath("Overtime/PagedOvertimes");
        request.setBody(queryOvertimes);
        return postData(request, new OvertimeListToken(this));
    }
}

/*
 * Forwards overtime submission and overtime queries to an OvertimeApiImpl that is built on the
 * first call and then reused by both methods. No argument is checked or altered here.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.OvertimeRequest;
import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.bean.response.OvertimeResponse;
import com.dranerio.attendance.remote.OvertimeApiImpl;

public class OvertimeApi implements com.dranerio.webservice.api.OvertimeApi {

    private com.dranerio.webservice.api.OvertimeApi service;

    public com.dranerio.webservice.api.OvertimeApi getService() {
        if (service == null) {
            service = new OvertimeApiImpl();
        }
        return service;
    }

    @Override
    public WSData<String> submitOvertime(OvertimeRequest request) {
        return getService().submitOvertime(request);
    }

    /**
     * Unlike the paged list queries in this package, this one takes no pageIndex or pageSize, so
     * it forwards only the request.
     */
    @Override
    public WSListData<OvertimeResponse> queryOvertimes(QueryOvertimeRequest request) {
        return getService().queryOvertimes(request);
    }

}

/*
 * Submits overtime requests and lists overtime records through a lazily created overtime API, with
 * BaseService.checkResult deciding whether each call succeeded.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.OvertimeApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.OvertimeRequest;
import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.bean.response.OvertimeResponse;

import java.util.List;

public class OvertimeService extends BaseService {

    private OvertimeApi api;

    public OvertimeService(Context context) {
        super(context);
    }


    /**
     * Created on first use and reused after that.
     */
    public OvertimeApi getApi() {
        if (api == null) {
            api = new com.dranerio.attendance.api2.OvertimeApi();
        }
        return api;
    }


    /**
     * 提交加班
     */
    public boolean submitOvertime(OvertimeRequest request) {

        // The server's string payload is not used. The method returns true only for RESULT_OK.
        WSData<String> result = getApi().submitOvertime(request);
        if (super.checkResult(result)) {
            return true;
        }
        return false;
    }


    /**
     * 查询加班
     */
    public List<OvertimeResponse> getOvertimes(QueryOvertimeRequest request) {

        // Unlike the paged queries in the other services, this sends no page or page size, so the
        // inherited pageSize has no effect.
        WSListData<OvertimeResponse> result = getApi().queryOvertimes(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }



}

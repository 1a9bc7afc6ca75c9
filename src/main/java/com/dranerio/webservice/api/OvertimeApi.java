package com.dranerio.webservice.api;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.OvertimeRequest;
import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.bean.response.OvertimeResponse;

/**
 * Mirrored by com.dranerio.webservice.client.OvertimeApi. Submission returns WSData<String>, and
 * the overtime query takes no paging arguments.
 */
public interface OvertimeApi {

    /**
     * 加班申请
     */
    WSData<String> submitOvertime(OvertimeRequest request);

    /**
     * 加班查询
     */
    WSListData<OvertimeResponse> queryOvertimes(QueryOvertimeRequest request);
}

package com.dranerio.webservice.api;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.FlowCancelRequest;
import com.dranerio.attendance.bean.param.FlowCheckRequest;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.param.QueryFlowInfoRequest;
import com.dranerio.attendance.bean.param.QueryLastCheckFlowRequest;
import com.dranerio.attendance.bean.response.CompensatedBalanceResponse;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.bean.response.LeaveBalanceResponse;
import com.dranerio.attendance.bean.response.LeaveTypeResponse;

/**
 * Leave and approval flow calls, mirrored method for method by
 * com.dranerio.webservice.client.FlowApi. Create, cancel and check each return WSData<String>.
 * Leave balance and compensated balance take the same LeaveBalanceRequest but return different
 * response types. Flow lists are paged, and queryFlowInfo fetches a single flow by id.
 */
public interface FlowApi {

    /**
     * 新建流程
     */
    WSData<String> createFlow(FlowCreateRequest flowCreateRequest);

    /**
     * 撤销流程
     */
    WSData<String> cancelFlow(FlowCancelRequest flowCancelRequest);

    /**
     * 审批
     */
    WSData<String> checkFlow(FlowCheckRequest flowCheckRequest);

    /**
     * 余量查询
     */
    WSData<LeaveBalanceResponse> queryLeaveBalance(LeaveBalanceRequest request);

    /**
     * 流程查询
     */
    WSListData<FlowInfoResponse> queryFlowInfos(QueryFlowInfoRequest request,
                                                int page, int pageSize);

    /**
     * 审批流程查询
     */
    WSListData<FlowInfoResponse> queryLastCheckFlows(QueryLastCheckFlowRequest request,
                                                     int page, int pageSize);

    /**
     * 获取请假类型
     */
    WSListData<LeaveTypeResponse> queryLeaveTypes(String companyId);

    /**
     * 调休余量查询
     */
    WSData<CompensatedBalanceResponse> queryCompensatedBalance(LeaveBalanceRequest request);

    /**
     * 获取单个流程信息
     */
    WSData<FlowInfoResponse> queryFlowInfo(String id);
}

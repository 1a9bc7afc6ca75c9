/*
 * Passes leave and approval-flow operations (creating, checking and cancelling flows, and reading
 * balances, leave types and flow records) to one FlowService instance built on the first call
 * through getService(). Nothing is checked or transformed here, so request validation and failures
 * reported in WSData or WSListData depend entirely on FlowService.
 */
package com.dranerio.attendance.api2;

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
import com.dranerio.attendance.remote.FlowService;

public class FlowApi implements com.dranerio.webservice.api.FlowApi {

    /**
     * Shared by all nine operations and assigned only in getService().
     */
    private com.dranerio.webservice.api.FlowApi service;

    public com.dranerio.webservice.api.FlowApi getService() {
        if (service == null) {
            service = new FlowService();
        }
        return service;
    }

    /**
     * The three write operations return a WSData<String> whose contents are set by FlowService.
     */
    @Override
    public WSData<String> cancelFlow(FlowCancelRequest request) {
        return getService().cancelFlow(request);
    }

    @Override
    public WSData<String> checkFlow(FlowCheckRequest request) {
        return getService().checkFlow(request);
    }

    @Override
    public WSData<String> createFlow(FlowCreateRequest request) {
        return getService().createFlow(request);
    }

    @Override
    public WSData<LeaveBalanceResponse> queryLeaveBalance(LeaveBalanceRequest request) {
        return getService().queryLeaveBalance(request);
    }

    /**
     * Both paged queries forward pageIndex and pageSize exactly as given.
     */
    @Override
    public WSListData<FlowInfoResponse> queryFlowInfos(QueryFlowInfoRequest request, int pageIndex, int pageSize) {
        return getService().queryFlowInfos(request, pageIndex, pageSize);
    }

    @Override
    public WSListData<FlowInfoResponse> queryLastCheckFlows(QueryLastCheckFlowRequest request, int pageIndex, int pageSize) {
        return getService().queryLastCheckFlows(request, pageIndex, pageSize);
    }

    /**
     * Leave types are looked up by company code alone, with no paging.
     */
    @Override
    public WSListData<LeaveTypeResponse> queryLeaveTypes(String companyCode) {
        return getService().queryLeaveTypes(companyCode);
    }

    /**
     * Takes the same LeaveBalanceRequest type as queryLeaveBalance but returns a
     * CompensatedBalanceResponse.
     */
    @Override
    public WSData<CompensatedBalanceResponse> queryCompensatedBalance(LeaveBalanceRequest request) {
        return getService().queryCompensatedBalance(request);
    }

    /**
     * Fetches a single flow by id, whereas queryFlowInfos returns a page of them.
     */
    @Override
    public WSData<FlowInfoResponse> queryFlowInfo(String flowId) {
        return getService().queryFlowInfo(flowId);
    }
}

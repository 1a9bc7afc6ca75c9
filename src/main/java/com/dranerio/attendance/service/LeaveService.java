/*
 * Wraps the approval-flow API used for leave: leave and compensatory balances, creating, listing,
 * viewing, cancelling and reviewing flows, and the leave types of a company. Every method sends
 * one request and lets BaseService.checkResult handle a rejection with a toast or login redirect.
 * It then returns the payload or true, or on failure null or false. Paged lists use the inherited
 * pageSize.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.FlowApi;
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

import java.util.List;

public class LeaveService extends BaseService {

    private FlowApi api;

    public LeaveService(Context context) {
        super(context);
    }


    /**
     * Creates the api2 FlowApi on the first call and keeps it for the life of the service.
     */
    public FlowApi getApi() {
        if (api == null)
            api = new com.dranerio.attendance.api2.FlowApi();
        return api;
    }

    /**
     * 查询剩余假期
     */
    public LeaveBalanceResponse getLeaveBalance(LeaveBalanceRequest request) {
        WSData<LeaveBalanceResponse> result = getApi().queryLeaveBalance(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 查询调休余额
     */
    public CompensatedBalanceResponse getCompensatedBalance(LeaveBalanceRequest request) {

        // Takes the same LeaveBalanceRequest type as getLeaveBalance but calls the
        // compensated-balance query.
        WSData<CompensatedBalanceResponse> result = getApi().queryCompensatedBalance(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 创建审批单
     */
    public boolean createFlow(FlowCreateRequest request) {

        // The server's string payload is dropped. Only whether the reply passed checkResult is
        // reported.
        WSData<String> result = getApi().createFlow(request);
        if (super.checkResult(result)) {
            return true;
        }
        return false;
    }


    /**
     * 查询审批单
     */
    public List<FlowInfoResponse> getFlows(QueryFlowInfoRequest request, int page) {

        // page and the inherited pageSize, 20 by default, are forwarded unchanged.
        WSListData<FlowInfoResponse> result = getApi().queryFlowInfos(request,page,pageSize);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }



    /**
     * 我审批的单
     */
    public List<FlowInfoResponse> getLastCheckFlows(QueryLastCheckFlowRequest request, int page) {

        // Uses the same paging as getFlows, but goes through queryLastCheckFlows.
        WSListData<FlowInfoResponse> result = getApi().queryLastCheckFlows(request,page,pageSize);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }


    /**
     * 审批单明细
     */
    public FlowInfoResponse getFlowInfo(String flowId) {

        // Fetches a single flow by its id, and returns null if the reply is rejected.
        WSData<FlowInfoResponse> result = getApi().queryFlowInfo(flowId);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }


    /**
     * 取消审批单
     */
    public boolean cancelFlow(FlowCancelRequest request) {

        // As in createFlow, the payload is ignored and the boolean mirrors checkResult.
        WSData<String> result = getApi().cancelFlow(request);
        if (super.checkResult(result)) {
            return true;
        }
        return false;
    }


    /**
     * 审批单审核
     */
    public boolean checkFlow(FlowCheckRequest request) {

        // Reports only whether the review call succeeded; the string payload is not used.
        WSData<String> result = getApi().checkFlow(request);
        if (super.checkResult(result)) {
            return true;
        }
        return false;
    }


    /**
     * 查询请假类型
     */
    public List<LeaveTypeResponse> getLeaveTypes(String companyId) {

        // Leave types are requested per company id, without paging.
        WSListData<LeaveTypeResponse> result = getApi().queryLeaveTypes(companyId);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }
}

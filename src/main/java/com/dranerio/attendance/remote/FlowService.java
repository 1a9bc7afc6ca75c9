/*
 * Sends flow requests to the server. Each method builds a fresh ApiRequest holding a Flow/... path
 * and hands it to the inherited ApiClient postData or getData, along with a Gson type token that
 * names the wrapper the reply is parsed into. Cancel, check, create and the balance and filtered
 * queries use POST and send the request bean as the body. The paged queries also put the
 * pageParams output in the query. Lookups by company id or flow id use GET with a one-entry query
 * map. The methods keep no state of their own between calls.
 */
package com.dranerio.attendance.remote;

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
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 流程相关接口
 *
 * @see FlowApi
 */
public class FlowService extends ApiClient implements FlowApi {

    /**
     * 取消流程
     *
     * @param request 请求参数
     */
    @Override
    public WSData<String> cancelFlow(FlowCancelRequest request) {
        ApiRequest apiRequest = new ApiRequest();
        // The request bean is the whole payload, and no query parameters are set.
        apiRequest.addPath("Flow/FlowCancel");
        apiRequest.setBody(request);

        return super.postData(apiRequest, new FlowCancelToken());
    }

    /**
     * 审核流程
     *
     * @param request 请求参数
     */
    @Override
    public WSData<String> checkFlow(FlowCheckRequest request) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Flow/CheckFlow");
        apiRequest.setBody(request);

        return super.postData(apiRequest, new FlowCheckToken());
    }

    /**
     * 创建流程
     *
     * @param request 请求参数
     */
    @Override
    public WSData<String> createFlow(FlowCreateRequest request) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Flow/FlowCreate");
        apiRequest.setBody(request);

        return super.postData(apiRequest, new FlowCreateToken());
    }

    /**
     * 根据查询条件查询请假余额
     *
     * @param request 请求参数
     */
    @Override
    public WSData<LeaveBalanceResponse> queryLeaveBalance(LeaveBalanceRequest request) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Flow/LeaveBalance");
        apiRequest.setBody(request);

        return super.postData(apiRequest, new LeaveBalanceToken());
    }

    /**
     * 根据查询条件查询流程（分页）
     *
     * @param request   请求参数
     * @param pageIndex 页索引
     * @param pageSize  页容量
     * @return 流程记录（分页）
     */
    @Override
    public WSListData<FlowInfoResponse> queryFlowInfos(QueryFlowInfoRequest request, int pageIndex, int pageSize) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Flow/PagedFlows");
        // The filter goes in the body while paging goes in the query. Neither pageIndex nor
        // pageSize is checked here.
        apiRequest.setBody(request);
        apiRequest.setQuery(pageParams(pageIndex, pageSize));

        return super.postData(apiRequest, new FlowListToken());
    }

    /**
     * 根据查询条件查待审核流程（分页）
     *
     * @param request   请求参数
     * @param pageIndex 页索引
     * @param pageSize  页容量
     * @return 待审核流程记录（分页）
     */
    @Override
    public WSListData<FlowInfoResponse> queryLastCheckFlows(QueryLastCheckFlowRequest request, int pageIndex, int pageSize) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Flow/PagedCheckFlows");
        apiRequest.setBody(request);
        // CheckFlowListToken names the same WSListData<FlowInfoResponse> type as FlowListToken, so
        // this paged query and queryFlowInfos return items of the same type.
        apiRequest.setQuery(pageParams(pageIndex, pageSize));

        return super.postData(apiRequest, new CheckFlowListToken());
    }

    /**
     * 获取公司配置的请假类型
     *
     * @param companyId 公司编号
     * @return 请假类型
     */
    @Override
    public WSListData<LeaveTypeResponse> queryLeaveTypes(String companyId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Flow/GetAllLeaveType");
        // A new map is built on each call, so parameters never carry over between requests, and
        // companyId is not checked for null or empty here.
        Map<String, String> map = new HashMap<>();
        map.put("companyId", companyId);
        apiRequest.setQuery(map);

        return super.getData(apiRequest, new LeaveTypeListToken());
    }

    @Override
    public WSData<CompensatedBalanceResponse> queryCompensatedBalance(LeaveBalanceRequest request) {
        ApiRequest apiRequest = new ApiRequest();
        // This uses the same path and body as queryLeaveBalance. Only the token differs, so the
        // reply is parsed as CompensatedBalanceResponse instead of LeaveBalanceResponse.
        apiRequest.addPath("Flow/LeaveBalance");
        apiRequest.setBody(request);

        return super.postData(apiRequest, new CompensatedBalanceToken());
    }

    /**
     * 查询单个流程信息
     *
     * @param flowId 流程编号
     * @return 流程信息
     */
    @Override
    public WSData<FlowInfoResponse> queryFlowInfo(String flowId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Flow/GetFlowInfo");
        Map<String, String> map = new HashMap<>();
        // flowId travels as a query parameter on a GET, whereas
        // CompanyService.queryChildDepartments appends its id as a path segment.
        map.put("flowId", flowId);
        apiRequest.setQuery(map);
        return super.getData(apiRequest, new FlowInfoToken());
    }
}

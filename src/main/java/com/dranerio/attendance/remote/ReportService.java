package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.AttLogApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.param.OriginalAttLogRequest;
import com.dranerio.attendance.bean.param.QueryAttLogRequest;
import com.dranerio.attendance.bean.param.QueryTrackRequest;
import com.dranerio.attendance.bean.param.SummaryAttLogRequest;
import com.dranerio.attendance.bean.response.AttLogResponse;
import com.dranerio.attendance.bean.response.OriginalAttLogResponse;
import com.dranerio.attendance.bean.response.QueryTrackResponse;
import com.dranerio.attendance.bean.response.SummaryAttLogResponse;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

/**
 * 考勤相关报表请求
 *
 * @see AttLogApi
 */
public class ReportService extends ApiClient implements AttLogApi {

    /**
     * 根据查询条件查询总结考勤记录
     *
     * @param request 请求参数
     * @return 考勤单
     */
    @Override
    public WSData<SummaryAttLogResponse> querySummaryAttLog(SummaryAttLogRequest request) {
        // The whole filter object goes in the body. No paging is applied, and the result is one
        // WSData summary, not a list.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Report/SummaryAttLogs");
        apiRequest.setBody(request);

        return super.postData(apiRequest, new SummaryAttLogToken());
    }

    /**
     * 根据查询条件查询原始考勤记录（分页）
     *
     * @param request   请求参数
     * @param pageIndex 页索引
     * @param pageSize  页容量
     * @return 原始考勤记录（分页）
     */
    @Override
    public WSListData<OriginalAttLogResponse> queryOriginalAttLog(OriginalAttLogRequest request,
                                                                  int pageIndex,
                                                                  int pageSize) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Report/PagedOriginalAttLogs");
        // The body carries only the filter. Page index and size go in the query instead.
        apiRequest.setBody(request);
        // pageIndex and pageSize are passed through unchanged. Nothing here checks for zero or
        // negative values.
        apiRequest.setQuery(pageParams(pageIndex, pageSize));

        return super.postData(apiRequest, new OriginalAttLogListToken());
    }

    /**
     * 根据查询条件查询日志记录（分页）
     *
     * @param request   请求参数
     * @param pageIndex 页索引
     * @param pageSize  页容量
     * @return 日志记录（分页）
     */
    @Override
    public WSListData<AttLogResponse> queryAttLog(QueryAttLogRequest request, int pageIndex, int pageSize) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Report/PagedAttLogs");
        apiRequest.setBody(request);
        // Same body-then-query order as queryOriginalAttLog. Only the path and the token differ.
        apiRequest.setQuery(pageParams(pageIndex, pageSize));

        return super.postData(apiRequest, new AttLogListToken());
    }

    /**
     * 查询轨迹
     *
     * @param request 请求参数
     * @return 轨迹记录
     */
    @Override
    public WSListData<QueryTrackResponse> queryTrack(QueryTrackRequest request) {
        // There is no paging query, so the result list is whatever a single request returns.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addPath("Report/QueryTracks");
        apiRequest.setBody(request);

        return super.postData(apiRequest, new QueryTrackListToken());
    }
}

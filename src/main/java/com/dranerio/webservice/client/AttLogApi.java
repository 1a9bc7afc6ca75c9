package com.dranerio.webservice.client;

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

/**
 * Attendance log calls, mirrored method for method by com.dranerio.webservice.api.AttLogApi. The
 * summary returns one WSData. Original and ordinary logs are paged by page and pageSize, while the
 * track query takes no paging arguments.
 */
public interface AttLogApi {

    /**
     * 获取考勤汇总记录
     */
    WSData<SummaryAttLogResponse> querySummaryAttLog(SummaryAttLogRequest request);

    /**
     * 获取原始考勤记录
     */
    WSListData<OriginalAttLogResponse> queryOriginalAttLog(OriginalAttLogRequest request,
                                                           int page, int pageSize);

    /**
     * 获取考勤记录
     */
    WSListData<AttLogResponse> queryAttLog(QueryAttLogRequest request,
                                           int page, int pageSize);

    /**
     * 获取轨迹记录
     */
    WSListData<QueryTrackResponse> queryTrack(QueryTrackRequest request);
}

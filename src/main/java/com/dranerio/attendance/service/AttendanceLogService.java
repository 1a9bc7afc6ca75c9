/*
 * Fetches attendance summaries, original attendance logs, attendance logs and tracks from the web
 * service. Each method calls the lazily created API object, passes the reply through
 * BaseService.checkResult, and returns the payload only when that check succeeds, otherwise null.
 * A null return therefore means checkResult has already shown the user a toast or sent them to
 * LoginActivity.
 */
package com.dranerio.attendance.service;

import android.content.Context;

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

import java.util.List;

public class AttendanceLogService extends BaseService {

    private AttLogApi api;

    public AttendanceLogService(Context context) {
        super(context);
    }


    /**
     * Built on first use and cached in the field for later calls.
     */
    public AttLogApi getApi() {
        if (api == null) {
            api = new com.dranerio.attendance.api2.AttLogApi();
        }
        return api;
    }


    /**
     * 查询考勤汇总
     */
    public SummaryAttLogResponse getSummaryLog(SummaryAttLogRequest request) {
        WSData<SummaryAttLogResponse> result = getApi().querySummaryAttLog(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 查询原始考勤
     */
    public List<OriginalAttLogResponse> getOriginalLogs(OriginalAttLogRequest request, int page) {
        // The caller's page is forwarded together with the inherited pageSize, which is 20 unless
        // it was changed, so records are requested in blocks of 20.
        WSListData<OriginalAttLogResponse> result = getApi().queryOriginalAttLog(request, page, pageSize);

        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

    /**
     * 考勤查询
     */
    public List<AttLogResponse> getAttLogs(QueryAttLogRequest request, int page) {
        WSListData<AttLogResponse> result = getApi().queryAttLog(request, page, pageSize);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }


    /**
     * 查询轨迹
     */
    public List<QueryTrackResponse> getTrack(QueryTrackRequest request) {
        // Tracks are requested in a single call, with no page or page size.
        WSListData<QueryTrackResponse> result = getApi().queryTrack(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }

}

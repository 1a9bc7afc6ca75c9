/*
 * Forwards attendance-log queries (summaries, original records, processed logs and tracks) to a
 * ReportService that it creates on first use. Each method passes its arguments through unchanged
 * and returns whatever the service returns, so paging and error reporting inside WSData or
 * WSListData come from that service, not from this class.
 */
package com.dranerio.attendance.api2;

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
import com.dranerio.attendance.remote.ReportService;

public class AttLogApi implements com.dranerio.webservice.api.AttLogApi {

    /**
     * Null until getService() first runs; after that it holds the same ReportService for the life
     * of this object.
     */
    private com.dranerio.webservice.api.AttLogApi service;

    /**
     * Every interface method goes through here, so the service is built on the first call and
     * reused by all later ones.
     */
    public com.dranerio.webservice.api.AttLogApi getService() {
        if (service == null) {
            service = new ReportService();
        }
        return service;
    }

    @Override
    public WSData<SummaryAttLogResponse> querySummaryAttLog(SummaryAttLogRequest request) {
        return getService().querySummaryAttLog(request);
    }

    @Override
    public WSListData<OriginalAttLogResponse> queryOriginalAttLog(OriginalAttLogRequest request, int pageIndex, int pageSize) {
        return getService().queryOriginalAttLog(request, pageIndex, pageSize);
    }

    @Override
    public WSListData<AttLogResponse> queryAttLog(QueryAttLogRequest request, int pageIndex, int pageSize) {
        return getService().queryAttLog(request, pageIndex, pageSize);
    }

    @Override
    public WSListData<QueryTrackResponse> queryTrack(QueryTrackRequest request) {
        return getService().queryTrack(request);
    }

}

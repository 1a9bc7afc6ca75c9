/*
 * Fetches overtime records for OvertimeActivity and hands them to showHours. It sends the same
 * OvertimeService query as OvertimeDetailLoadTask but touches no list or loading views. The
 * activity's progress dialog is dismissed when the result arrives.
 */
package com.dranerio.attendance.activity.daily;

import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.bean.response.OvertimeResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.OvertimeService;

import java.util.List;

class OvertimeLoadTask extends AsyncActionTask {
    final OvertimeActivity activity;

    private final QueryOvertimeRequest request;

    OvertimeLoadTask(OvertimeActivity activity, OvertimeService service,
            QueryOvertimeRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return doInBackground((OvertimeService) service, (Void[]) params);
    }

    protected List<OvertimeResponse> doInBackground(OvertimeService service,
            Void... params) {
        return service.getOvertimes(request);
    }

    protected void showResult(List<OvertimeResponse> overtimes) {
        // The dismiss comes before the null check, so a failed query still clears the progress.
        // The hours already shown stay unchanged.
        activity.dismissProgress();
        if (overtimes != null) {
            activity.showHours(overtimes);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((List) result);
    }

    @Override
    protected void onPreExecute() {
        // Nothing is added to the base behavior here.
        super.onPreExecute();
    }
}

/*
 * Loads the attendance summary for one fixed request through AttendanceLogService.getSummaryLog.
 * onPreExecute shows the page's progress indicator, runAction casts the service and calls
 * loadSummary, and onPostExecute passes the result to onSummaryLoaded. That method hides the
 * progress, fills the header when a result came back, and then starts the log list from the page's
 * current pageIndex. The request is set at construction, so a different query needs a new task.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.SummaryAttLogRequest;
import com.dranerio.attendance.bean.response.SummaryAttLogResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.service.BaseService;

/**
 * Fetches the attendance summary header, then starts the log list load.
 */
class PersonalRecordSummaryTask extends AsyncActionTask {
    private final SummaryAttLogRequest request;
    final PersonalRecordActivity activity;

    PersonalRecordSummaryTask(PersonalRecordActivity activity, AttendanceLogService service, SummaryAttLogRequest summaryAttLogRequest) {
        super(service);
        this.activity = activity;
        this.request = summaryAttLogRequest;
    }

    protected SummaryAttLogResponse loadSummary(AttendanceLogService service, Void... voids) {
        return service.getSummaryLog(this.request);
    }

    protected void onSummaryLoaded(SummaryAttLogResponse result) {
        // Dismissed first because loadAttLogs below runs its own progress handling.
        this.activity.dismissProgress();
        if (result != null) {
            this.activity.showSummaryHeader(result);
        }
        // Runs whether or not the summary loaded, so the log list still appears when the header
        // fails.
        this.activity.loadAttLogs(true, this.activity.pageIndex);
    }

    @Override
    protected void onPreExecute() {
        // Only the dismissProgress call in onSummaryLoaded hides this indicator.
        this.activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result passes this cast and is then skipped by the null check in onSummaryLoaded.
        onSummaryLoaded((SummaryAttLogResponse) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadSummary((AttendanceLogService) service, (Void[]) params);
    }
}

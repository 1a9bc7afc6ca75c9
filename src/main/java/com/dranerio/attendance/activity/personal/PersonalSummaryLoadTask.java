/*
 * Loads the attendance summary for the personal summary screen. loadSummary reads
 * activity.summaryRequest when runAction runs rather than at construction, so changes made to it
 * before then are picked up. onPostExecute hands the response to onSummaryLoaded, which closes the
 * progress dialog and calls showSummary only for a non-null response.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.response.SummaryAttLogResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.service.BaseService;

class PersonalSummaryLoadTask extends AsyncActionTask {
    final PersonalSummaryActivity activity;

    PersonalSummaryLoadTask(PersonalSummaryActivity activity, AttendanceLogService service) {
        super(service);
        this.activity = activity;
    }

    protected SummaryAttLogResponse loadSummary(AttendanceLogService service, Void... voids) {
        return service.getSummaryLog(activity.summaryRequest);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadSummary((AttendanceLogService) service, (Void[]) params);
    }

    protected void onSummaryLoaded(SummaryAttLogResponse summaryAttLogResponse) {
        activity.dismissProgress();
        // A null response closes the dialog and leaves whatever summary was shown before.
        if (summaryAttLogResponse != null) {
            activity.showSummary(summaryAttLogResponse);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onSummaryLoaded((SummaryAttLogResponse) result);
    }

    protected void onPreExecute() {
        activity.showProgress(null);
    }
}

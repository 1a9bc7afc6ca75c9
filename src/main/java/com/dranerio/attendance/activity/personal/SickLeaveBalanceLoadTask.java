/*
 * Fetches the leave balance for the sick leave detail screen and hands it to the screen for
 * display. runAction calls loadBalance, which sends the request fixed at construction to
 * getLeaveBalance. onPostExecute casts the result and gives it to onBalanceLoaded, which closes
 * the progress dialog and calls showBalance only when the response is non-null.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.LeaveBalanceResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;

/** Loads leave balance on background thread. */
class SickLeaveBalanceLoadTask extends AsyncActionTask {
    final SickLeaveDetailActivity activity;
    private final LeaveBalanceRequest request;

    SickLeaveBalanceLoadTask(SickLeaveDetailActivity activity, LeaveService leaveService, LeaveBalanceRequest request) {
        super(leaveService);
        this.activity = activity;
        this.request = request;
    }

    protected LeaveBalanceResponse loadBalance(LeaveService service, Void... params) {
        return service.getLeaveBalance(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadBalance((LeaveService) service, (Void[]) params);
    }

    protected void onBalanceLoaded(LeaveBalanceResponse response) {
        activity.dismissProgress();
        if (response != null) {
            activity.showBalance(response);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onBalanceLoaded((LeaveBalanceResponse) result);
    }

    @Override
    protected void onPreExecute() {
        // The base class's onPreExecute runs first, before the progress dialog with no message
        // opens.
        super.onPreExecute();
        activity.showProgress(null);
    }
}

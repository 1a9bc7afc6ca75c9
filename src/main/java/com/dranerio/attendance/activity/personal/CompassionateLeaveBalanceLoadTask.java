/*
 * Fetches the remaining leave balance for the compassionate leave screen and shows it.
 * onPreExecute opens a progress dialog with no message. runAction calls getLeaveBalance with the
 * request given at construction. onPostExecute passes the response to onBalanceLoaded, which
 * closes the dialog and, for a non-null response, stores the remaining amount in balance and
 * writes it, formatted by DecimalUtil, with the 天 suffix.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.LeaveBalanceResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DecimalUtil;

/** Loads leave balance on background thread. */
class CompassionateLeaveBalanceLoadTask extends AsyncActionTask {
    final ApplyCompassionateLeaveActivity activity;
    private final LeaveBalanceRequest request;

    CompassionateLeaveBalanceLoadTask(ApplyCompassionateLeaveActivity activity, LeaveService service, LeaveBalanceRequest request) {
        super(service);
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
        // A null response leaves balance and the label untouched; only the dialog is closed.
        if (response != null) {
            activity.balance = response.getRemnantNum();
            activity.tvDayNum.setText(DecimalUtil.formatNumber(response.getRemnantNum()) + "天");
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onBalanceLoaded((LeaveBalanceResponse) result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }
}

/*
 * Fetches the compensated-leave balance for the off-work form. onPreExecute shows progress,
 * runAction queries LeaveService with the given request, and onPostExecute passes the response to
 * showBalance, which clears progress and updates the activity.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.CompensatedBalanceResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.util.DecimalUtil;

class ApplyOffBalanceTask extends AsyncActionTask<LeaveService, Void, Void, CompensatedBalanceResponse> {
    
    final ApplyOffActivity activity;
    private final LeaveBalanceRequest request;
    
    ApplyOffBalanceTask(ApplyOffActivity activity, LeaveService service, LeaveBalanceRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected CompensatedBalanceResponse runAction(
            LeaveService service, Void... voids) {
        return service.getCompensatedBalance(request);
    }

    protected void showBalance(CompensatedBalanceResponse result) {
        activity.dismissProgress();
        // A null response only clears progress, leaving leaveBalanceHours and tvBalance at their
        // earlier values; otherwise both are set from the same remnant-hours value, the label as
        // the formatted number with an hours suffix.
        if (result != null) {
            activity.leaveBalanceHours = result
                    .getThisRemnantHour();
            activity.tvBalance
                    .setText(DecimalUtil.formatNumber(activity.leaveBalanceHours)
                            + "小时");
        }
    }

    @Override
    protected void onPostExecute(CompensatedBalanceResponse result) {
        showBalance(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }
    
}

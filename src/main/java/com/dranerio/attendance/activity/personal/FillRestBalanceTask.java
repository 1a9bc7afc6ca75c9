/*
 * Fetches the compensated leave balance for a LeaveBalanceRequest from LeaveService and passes it
 * to FillRestDetailActivity.fillBalance. Progress is shown in onPreExecute, after the base class's
 * own setup. It is dismissed when the result arrives, whether or not that result is null.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.CompensatedBalanceResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;

class FillRestBalanceTask extends AsyncActionTask {
    private final LeaveBalanceRequest request;
    final FillRestDetailActivity activity;

    FillRestBalanceTask(FillRestDetailActivity activity, LeaveService service, LeaveBalanceRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    /**
     * Uses the request captured at construction; the voids arguments are not read.
     */
    protected CompensatedBalanceResponse loadBalance(LeaveService service, Void... voids) {
        return service.getCompensatedBalance(this.request);
    }

    protected void onBalanceLoaded(CompensatedBalanceResponse result) {
        this.activity.dismissProgress();
        // A null response skips fillBalance, so the activity's balance fields keep whatever they
        // showed before.
        if (result != null) {
            this.activity.fillBalance(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        onBalanceLoaded((CompensatedBalanceResponse) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadBalance((LeaveService) service, (Void[]) params);
    }
}

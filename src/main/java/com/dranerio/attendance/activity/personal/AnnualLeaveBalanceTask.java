/*
 * Loads a leave balance for AnnualLeaveDetailActivity in the background. onPreExecute shows the
 * activity's progress, runAction sends the stored request to LeaveService.getLeaveBalance, and
 * onPostExecute passes the result to onBalanceLoaded.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.LeaveBalanceResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.LeaveService;

class AnnualLeaveBalanceTask extends AsyncActionTask<LeaveService, Void, Void, LeaveBalanceResponse> {

	final AnnualLeaveDetailActivity activity;
	private final LeaveBalanceRequest request;

	AnnualLeaveBalanceTask(AnnualLeaveDetailActivity activity,
			LeaveService service, LeaveBalanceRequest request) {
		super(service);

		this.activity = activity;
		this.request = request;
	}

	@Override
	protected LeaveBalanceResponse runAction(LeaveService service,
			Void... voids) {
		return service.getLeaveBalance(request);
	}

	/**
	 * Progress is dismissed before the null check, so it also goes away when the call returned
	 * null. A null balance leaves the screen unchanged.
	 */
	protected void onBalanceLoaded(LeaveBalanceResponse balance) {
		activity.dismissProgress();
		if (balance != null) {
			activity.showBalance(balance);
		}
	}

	@Override
	protected void onPostExecute(LeaveBalanceResponse balance) {
		onBalanceLoaded(balance);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress(null);
	}

}

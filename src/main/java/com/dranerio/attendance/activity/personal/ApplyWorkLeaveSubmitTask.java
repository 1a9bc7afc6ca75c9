/*
 * Submits a work leave application flow in the background. onPreExecute shows a submitting
 * progress, runAction hands the request to LeaveService.createFlow, and onPostExecute passes the
 * Boolean outcome to onSubmitResult.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.manager.ActivityStack;

class ApplyWorkLeaveSubmitTask extends
		AsyncActionTask<LeaveService, Void, Void, Boolean> {

	final ApplyWorkLeaveActivity activity;
	private final FlowCreateRequest request;

	ApplyWorkLeaveSubmitTask(ApplyWorkLeaveActivity activity,
			LeaveService service, FlowCreateRequest request) {
		super(service);
		this.activity = activity;
		this.request = request;
	}

	@Override
	protected Boolean runAction(LeaveService service, Void... voids) {
		return service.createFlow(request);
	}

	/**
	 * The progress is hidden whatever the outcome. A true result toasts success and closes the
	 * activity via ActivityStack; a false result leaves the form on screen so it can be sent
	 * again.
	 */
	protected void onSubmitResult(Boolean result) {
		activity.dismissProgress();
		if (result) {
			ToastUtil.show(activity.activity, "提交成功");
			ActivityStack.getInstance().finishActivity(activity.activity);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("正在提交...");
	}

}

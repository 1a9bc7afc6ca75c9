/*
 * Submits one prepared integral request through the integral service and discards the result.
 * ShareActivity builds the request for the current user and runs this task once a share is
 * reported as successful.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.bean.param.AddIntegralRequest;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.IntegralService;

class AddIntegralTask extends AsyncActionTask<IntegralService, Void, Void, Void> {

	final ShareActivity activity;
	private final AddIntegralRequest request;

	AddIntegralTask(final ShareActivity activity, final IntegralService service, final AddIntegralRequest request) {
		super(service);
		this.activity = activity;
		this.request = request;
	}

	@Override
	protected Void runAction(final IntegralService service, final Void... params) {
		service.addIntegral(request);
		return null;
	}
}

/*
 * Asks the version service for release information and, on the main screen, shows the update
 * dialog when the reported version differs from the installed version name. The raw-typed
 * runAction casts down to the typed overload, and onPostExecute casts the result to
 * VersionResponse.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.VersionService;
import com.dranerio.attendance.util.AppUtil;

class VersionCheckTask extends AsyncActionTask {

	final MainActivity activity;
	private final VersionRequest request;

	VersionCheckTask(final MainActivity activity, final VersionService service, final VersionRequest request) {
		super(service);
		this.activity = activity;
		this.request = request;
	}

	protected VersionResponse runAction(final VersionService service, final Void... params) {
		return service.getVersion(request);
	}

	@Override
	protected Object runAction(final BaseService service, final Object... params) {
		return runAction((VersionService) service, (Void[]) params);
	}

	protected void handleVersion(final VersionResponse response) {
		// The check is plain string inequality, not newer-than. An installed "1.2" against a
		// reported "1.1" still shows the dialog, while a null response shows nothing.
		if (response != null && !AppUtil.getVersionName(activity.activity).equals(response.getVersion())) {

			activity.showVersionDialog(response);

		}
	}

	@Override
	protected void onPostExecute(Object result) {
		handleVersion((VersionResponse) result);
	}

	@Override
	protected void onPreExecute() {
	}
}

/*
 * Fetches employees for EmployeeSearchActivity through the service passed to AsyncActionTask and
 * binds them to its list. onPreExecute shows the activity's progress indicator. runAction
 * delegates to queryEmployees, which calls OrgService.getEmployees with the stored request and
 * arguments 0 and 30. onPostExecute passes the result to showEmployees, which dismisses the
 * indicator.
 */
package com.dranerio.attendance.activity.manager;

import com.dranerio.attendance.adapter.EmployeeAdapter;
import com.dranerio.attendance.bean.param.QueryEmployeeRequest;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.OrgService;

import java.util.List;

class EmployeeSearchTask extends AsyncActionTask {

	final EmployeeSearchActivity activity;
	private final QueryEmployeeRequest request;

	EmployeeSearchTask(EmployeeSearchActivity activity, OrgService repository,
			QueryEmployeeRequest request) {
		super(repository);
		this.activity = activity;
		this.request = request;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress(null);
	}

	@Override
	protected Object runAction(BaseService service, Object... params) {
		// The params cast to Void[] matches the empty Void array the activity passes to execute.
		return queryEmployees((OrgService) service, (Void[]) params);
	}

	protected List<EmployeeResponse> queryEmployees(OrgService service,
			Void... params) {
		return service.getEmployees(request, 0, 30);
	}

	@Override
	protected void onPostExecute(Object result) {
		showEmployees((List<EmployeeResponse>) result);
	}

	protected void showEmployees(List<EmployeeResponse> employees) {
		activity.dismissProgress();
		// On a null result only the progress indicator is dismissed, and the list keeps whatever
		// adapter it had before.
		if (employees != null) {
			EmployeeAdapter employeeAdapter = new EmployeeAdapter(
					activity.activity, employees);
			activity.listView.setAdapter(employeeAdapter);
		}
	}

}

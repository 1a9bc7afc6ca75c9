/*
 * Runs a department query through the service passed to AsyncActionTask and puts the results into
 * DepartmentSearchActivity's list. runAction delegates to queryDepartments, which calls
 * OrgService.getDepartments with the stored request and arguments 0 and 20. onPostExecute passes
 * the result to showDepartments. The activity shows the progress indicator before executing the
 * task, and this task dismisses it.
 */
package com.dranerio.attendance.activity.manager;

import android.text.TextUtils;

import com.dranerio.attendance.adapter.DepartmentAdapter;
import com.dranerio.attendance.bean.param.QueryDepartmentRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.OrgService;

import java.util.ArrayList;
import java.util.List;

class DepartmentSearchTask extends AsyncActionTask {

	final DepartmentSearchActivity activity;
	private final QueryDepartmentRequest request;
	private final String deptCode;
	private final String deptName;

	DepartmentSearchTask(DepartmentSearchActivity activity,
			OrgService repository, QueryDepartmentRequest request,
			String deptCode, String deptName) {
		super(repository);
		this.activity = activity;
		this.request = request;
		this.deptCode = deptCode;
		this.deptName = deptName;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Object runAction(BaseService service, Object... params) {
		// The params cast to Void[] matches the empty Void array the activity passes to execute.
		return queryDepartments((OrgService) service, (Void[]) params);
	}

	protected List<DepartmentResponse> queryDepartments(OrgService service,
			Void... params) {
		return service.getDepartments(request, 0, 20);
	}

	@Override
	protected void onPostExecute(Object result) {
		showDepartments((List<DepartmentResponse>) result);
	}

	protected void showDepartments(List<DepartmentResponse> departments) {
		activity.dismissProgress();
		// A null result becomes an empty list, so the adapter is still set and the whole-company
		// entry can still be inserted.
		if (departments == null) {
			departments = new ArrayList<DepartmentResponse>();
		}
		// For an unfiltered search, an entry carrying the user's company id and a fixed label goes
		// in at position 0. This is the same company-id form the classify screen stores for the
		// user's own company.
		if (TextUtils.isEmpty(deptCode) && TextUtils.isEmpty(deptName)) {
			departments.add(0, new DepartmentResponse(activity
					.getCurrentUser().getCompanyId(), "所有部门"));
		}

		DepartmentAdapter adapter = new DepartmentAdapter(activity.activity,
				departments);
		activity.listView.setAdapter(adapter);
	}

}

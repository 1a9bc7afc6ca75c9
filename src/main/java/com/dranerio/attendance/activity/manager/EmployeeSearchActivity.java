/*
 * Searches employees by employee code and/or name, shows the matches, and on a tap stores that
 * employee as the only selection before opening AttendanceActivity. loadData starts an unfiltered
 * search. Each search builds a QueryEmployeeRequest from the current user's company and user ids
 * and runs EmployeeSearchTask, which shows progress, queries OrgService and fills listView.
 */
package com.dranerio.attendance.activity.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.personal.AttendanceActivity;
import com.dranerio.attendance.bean.param.QueryEmployeeRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.service.OrgService;
import com.dranerio.attendance.util.ToastUtil;

public class EmployeeSearchActivity extends BaseActivity {

	@ViewInject(R.id.et_employee_code)
	EditText codeEditText;
	@ViewInject(R.id.et_employee_name)
	EditText nameEditText;
	/**
	 * Package-private so EmployeeSearchTask can set its adapter.
	 */
	@ViewInject(R.id.listview)
	ListView listView;

	private OrgService repository;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_employee_search);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
	}

	@OnClick(R.id.btn_search)
	public void clickSearch(View view) {
		String employeeCode = codeEditText.getText().toString();
		String chineseName = nameEditText.getText().toString();
		// A search is refused only when both fields are empty. One filled field is enough, and the
		// other is sent as an empty string.
		if (TextUtils.isEmpty(employeeCode) && TextUtils.isEmpty(chineseName)) {
			ToastUtil.show(activity, "工号与姓名至少填写一项");

		} else {
			searchEmployees(employeeCode, chineseName);
		}
	}

	@Override
	public void loadData() {
		// With null code and name, the first list shown holds whatever the unfiltered query
		// returns.
		searchEmployees(null, null);
	}

	/**
	 * Created once on first use and reused for every search on this screen.
	 */
	public OrgService getRepository() {
		if (repository == null) {
			repository = new OrgService(getApplicationContext());
		}
		return repository;
	}

	private void searchEmployees(String employeeCode, String chineseName) {
		QueryEmployeeRequest request = new QueryEmployeeRequest();
		request.setCompanyId(super.getCurrentUser().getCompanyId());
		request.setUserId(super.getCurrentUser().getUserId());
		request.setEmployeeCode(employeeCode);
		request.setChineseName(chineseName);
		request.setNoConvDeptId("1");
		new EmployeeSearchTask(this, getRepository(), request).execute(new Void[0]);
	}

	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The department table is cleared as well, so the stored selection is this employee
			// alone and not a department kept from an earlier screen.
			getDb().deleteAll(EmployeeResponse.class);
			getDb().deleteAll(DepartmentResponse.class);
			EmployeeResponse employee = (EmployeeResponse) parent
					.getItemAtPosition(position);
			getDb().save(employee);
		} catch (DbException e) {
			e.printStackTrace();
		}
		startActivity(new Intent(activity, AttendanceActivity.class));
	}

}

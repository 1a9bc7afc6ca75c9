/*
 * Searches departments by code and/or name through OrgService and lets the user pick one, then
 * continues to the screen chosen by the searchType extra. loadData runs an unfiltered search. Each
 * search builds a QueryDepartmentRequest from the current user's company and user ids and hands it
 * to DepartmentSearchTask, which fills listView. A tapped department replaces the stored employee
 * and department selection before the next screen starts. searchType is read in setupLayout, so
 * the launching intent must carry the TYPE_DEPARTMENTSEARCHACTIVITY extra.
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
import com.dranerio.attendance.bean.param.QueryDepartmentRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.service.OrgService;
import com.dranerio.attendance.util.ToastUtil;

public class DepartmentSearchActivity extends BaseActivity {

	@ViewInject(R.id.et_depno)
	EditText codeEditText;
	@ViewInject(R.id.et_depname)
	EditText nameEditText;
	/**
	 * Package-private so DepartmentSearchTask can set its adapter when results arrive.
	 */
	@ViewInject(R.id.listview)
	ListView listView;

	private OrgService repository;
	public static final String TYPE_DEPARTMENTSEARCHACTIVITY = "TYPE_DEPARTMENTSEARCHACTIVITY";
	/**
	 * Holds one of the two TYPE_INDEX constants below, which decides the screen opened after a
	 * department is picked.
	 */
	private int searchType;

	public final static int TYPE_INDEX_DEPARTMENTSEARCHRANGE = 1;
	public final static int TYPE_INDEX_DETAIL_DEPARTMENTSEARCHRANGE = 2;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_department_search);
		searchType = getIntent().getExtras().getInt(
				TYPE_DEPARTMENTSEARCHACTIVITY);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
	}

	@OnClick(R.id.btn_search)
	public void clickSearch(View view) {
		String deptCode = codeEditText.getText().toString();
		String deptName = nameEditText.getText().toString();
		// A search is refused only when both fields are empty. Filling one field searches on it
		// alone, and the other is passed as an empty string.
		if (TextUtils.isEmpty(deptCode) && TextUtils.isEmpty(deptName)) {
			ToastUtil.show(activity, "部门编号与部门名称至少填写一项");

		} else {
			searchDepartments(deptCode, deptName);
		}
	}

	@Override
	public void loadData() {
		// A null code and name make DepartmentSearchTask put the whole-company entry first, so the
		// first list shown offers it.
		searchDepartments(null, null);
	}

	/**
	 * Created once on first use and reused by every later search on this screen.
	 */
	public OrgService getRepository() {
		if (repository == null) {
			repository = new OrgService(getApplicationContext());
		}
		return repository;
	}

	private void searchDepartments(String deptCode, String deptName) {
		// DepartmentSearchTask dismisses this progress indicator when results arrive; its own
		// onPreExecute does nothing.
		showProgress(null);
		QueryDepartmentRequest request = new QueryDepartmentRequest();
		request.setCompanyId(super.getCurrentUser().getCompanyId());
		request.setUserId(super.getCurrentUser().getUserId());
		request.setDeptCode(deptCode);
		request.setDeptName(deptName);
		// The code and name are passed alongside the request so the task can tell whether this
		// search was unfiltered.
		new DepartmentSearchTask(this, getRepository(), request, deptCode,
				deptName).execute(new Void[0]);
	}

	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			getDb().deleteAll(EmployeeResponse.class);
			getDb().deleteAll(DepartmentResponse.class);
			DepartmentResponse department = (DepartmentResponse) parent
					.getItemAtPosition(position);
			getDb().save(department);
		} catch (DbException e) {
			e.printStackTrace();
		}
		Intent intent = null;
		switch (searchType) {
		case TYPE_INDEX_DEPARTMENTSEARCHRANGE:
			intent = new Intent(this,
					DepartmentSearchRangeActivity.class);
			intent.putExtra(
					DepartmentSearchRangeActivity.TYPE_DEPARTMENTSEARCHRANGE,
					DepartmentSearchRangeActivity.TYPE_INDEX_OTHER_OPENRECORD);
			break;
		case TYPE_INDEX_DETAIL_DEPARTMENTSEARCHRANGE:
			intent = new Intent(this,
					DepartmentDetailClassifyActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

}

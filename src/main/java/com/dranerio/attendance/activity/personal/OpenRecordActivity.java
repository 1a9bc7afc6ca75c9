/*
 * Shows attendance punch records for a date range, paged in a pull-to-refresh list. initViews
 * loads a stored employee and a stored department, wires the refresh listeners, and reads the
 * range from "TYPE_RANGE_START" and "TYPE_RANGE_END". loadRecords builds an OriginalAttLogRequest
 * for the stored employee, else the stored department, else the logged-in user, and runs
 * OpenRecordListTask for a page. Header and footer pulls reset or advance pageIndex just as they
 * do for the leave list.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.OpenRecordAdapter;
import com.dranerio.attendance.bean.param.OriginalAttLogRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.bean.response.OriginalAttLogResponse;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.view.OnFooterRefreshListener;
import com.dranerio.attendance.view.OnHeaderRefreshListener;
import com.dranerio.attendance.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class OpenRecordActivity extends BaseActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {
	@ViewInject(R.id.pull_refresh_view)
	PullToRefreshView pullRefreshView;

	@ViewInject(R.id.listview)
	ListView listView;
	@ViewInject(R.id.view_line)
	View lineView;

	/**
	 * Both bounds are set in initViews and read by every loadRecords call.
	 */
	private String startDate;
	private String endDate;

	OpenRecordAdapter adapter;

	private EmployeeResponse employee;
	private DepartmentResponse department;
	private AttendanceLogService apiClient;

	int pageIndex = 1;
	List<OriginalAttLogResponse> records = new ArrayList<OriginalAttLogResponse>();

	/**
	 * Set only in the department branch of loadRecords and never reset. It stays null while an
	 * employee is stored or the current user is queried.
	 */
	String filterTag = null;

	private void loadRecords(boolean showProgress, int pageIndex) {
		OriginalAttLogRequest param = new OriginalAttLogRequest();
		param.setStartDate(startDate);
		param.setEndDate(endDate);
		// An employee takes precedence. If both an employee and a department row are stored, the
		// request carries the employee's name and code and no department id.
		if (employee != null) {
			param.setCompanyId(employee.getCompanyId());
			param.setEmployeeName(employee.getChineseName());
			param.setEmployeeCode(employee.getEmployeeCode());
		} else if (department != null) {
			param.setCompanyId(department.getCompanyId());
			param.setDepartmentId(department.getDepartmentId());
			filterTag = "abc";
		} else {
			// The fallback sends the user's name, code and department id together.
			param.setCompanyId(super.getCurrentUser().getCompanyId());
			param.setEmployeeName(super.getCurrentUser().getUserName());
			param.setEmployeeCode(super.getCurrentUser().getEmployeeCode());
			param.setDepartmentId(super.getCurrentUser().getDepartmentId());
		}
		// The request runs asynchronously with the given page number. showProgress is true only
		// for the first load.
		new OpenRecordListTask(this, getApiClient(), param, pageIndex,
				showProgress).execute(new Void[0]);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_open_record);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The counter moves forward before the request; a failed load moves it back.
		pageIndex += 1;
		loadRecords(false, pageIndex);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		loadRecords(false, pageIndex);
	}

	@Override
	public void initViews() {
		super.setTopTitle("打卡记录");
		try {
			// Both lookups share one try. If the first one throws, department is never read and
			// stays null.
			employee = super.getDb().findFirst(EmployeeResponse.class);
			department = super.getDb().findFirst(DepartmentResponse.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		pullRefreshView.setHeadRefresh(true);
		pullRefreshView.setOnHeaderRefreshListener(this);
		pullRefreshView.setOnFooterRefreshListener(this);
		listView.setDividerHeight(20);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 20, 0, 20);
		listView.setLayoutParams(params);
		// loadRecords reads these bounds, so they must be set before loadData runs. A missing
		// extra leaves the bound null.
		startDate = getIntent().getExtras().getString("TYPE_RANGE_START");
		endDate = getIntent().getExtras().getString("TYPE_RANGE_END");
	}

	@Override
	public void loadData() {
		loadRecords(true, pageIndex);
	}

	/**
	 * Creates the AttendanceLogService lazily and reuses it for every page request.
	 */
	public AttendanceLogService getApiClient() {
		if (apiClient == null) {
			apiClient = new AttendanceLogService(getApplicationContext());
		}
		return apiClient;
	}
}

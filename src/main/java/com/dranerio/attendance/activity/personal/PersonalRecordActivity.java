/*
 * Lists one kind of attendance record over a date range, with a summary header and paged
 * pull-to-refresh. initViews reads the record type and range from the intent extras and a stored
 * employee or department from the local database. loadData then requests the summary, and header
 * and footer pulls reload pages through loadAttLogs. Both request builders choose the scope in the
 * same order: a stored employee first, then a stored department, otherwise the signed-in user. One
 * lazily created AttendanceLogService serves both tasks.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.SearchRecordAdapter;
import com.dranerio.attendance.bean.param.QueryAttLogRequest;
import com.dranerio.attendance.bean.param.SummaryAttLogRequest;
import com.dranerio.attendance.bean.response.AttLogResponse;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.bean.response.SummaryAttLogResponse;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.util.DecimalUtil;
import com.dranerio.attendance.view.OnFooterRefreshListener;
import com.dranerio.attendance.view.OnHeaderRefreshListener;
import com.dranerio.attendance.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordActivity extends BaseActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	@ViewInject(R.id.pull_refresh_view)
	PullToRefreshView pullRefreshView;
	@ViewInject(R.id.listview)
	ListView listView;
	@ViewInject(R.id.view_line)
	View lineView;

	SearchRecordAdapter adapter;

	private String startDate;
	private String endDate;
	/**
	 * Record kind from the TYPE_PERSONALRECORD extra. Values 1 to 9 pick the header text in
	 * showSummaryHeader, and the value is also sent as the list query's type id, so 4 becomes "4".
	 */
	int recordType;
	private EmployeeResponse employee;
	private DepartmentResponse department;

	private AttendanceLogService apiClient;

	/**
	 * Current list page, starting at 1. Header pulls reset it and footer pulls advance it before
	 * each load.
	 */
	int pageIndex = 1;
	List<AttLogResponse> attLogs = new ArrayList<AttLogResponse>();
	/**
	 * Set only when the list is scoped to a stored department; it stays null for employee and
	 * own-user queries.
	 */
	String departmentShortName = null;

	/**
	 * Inflates a new header from the summary and adds it above the list, with the count and total
	 * for the record type. Late and early-leave totals are raw minutes. Absence, leave, outing and
	 * business-trip totals are formatted days, and overtime and time off are formatted hours.
	 * Missed punches get only a count. A type outside 1 to 9 adds the header with its layout's
	 * default text.
	 */
	void showSummaryHeader(SummaryAttLogResponse summary) {
		View headerView = getLayoutInflater().inflate(
				R.layout.activity_personal_search_record_header, null);
		TextView typeText = (TextView) headerView.findViewById(R.id.tv_remark);
		TextView totalText = (TextView) headerView.findViewById(R.id.tv_total);
		switch (recordType) {
		case 1:
			typeText.setText("迟到记录");
			totalText.setText("迟到" + summary.getChiDaoCount() + "次  小计"
					+ summary.getChiDaoTime() + "分钟");
			break;
		case 2:
			typeText.setText("早退记录");
			totalText.setText("早退" + summary.getZaoTuiCount() + "次  小计"
					+ summary.getZaoTuiTime() + "分钟");
			break;
		case 3:
			typeText.setText("旷工记录");
			totalText.setText("旷工" + summary.getKuangGongCount() + "次  小计"
					+ DecimalUtil.formatNumber(summary.getKuangGongTime())
					+ "天");
			break;
		case 4:
			typeText.setText("请假记录");
			totalText.setText("请假" + summary.getQingJiaCount() + "次  小计"
					+ DecimalUtil.formatNumber(summary.getQingJiaTime()) + "天");
			break;
		case 5:
			typeText.setText("加班记录");
			totalText.setText("加班" + summary.getJiaBanCount() + "次  小计"
					+ DecimalUtil.formatNumber(summary.getJiaBanTime()) + "小时");
			break;
		case 6:
			typeText.setText("调休记录");
			totalText.setText("调休" + summary.getTiaoXiuCount() + "次  小计"
					+ DecimalUtil.formatNumber(summary.getTiaoXiuTime())
					+ "小时");
			break;
		case 7:
			typeText.setText("外出记录");
			totalText.setText("外出" + summary.getWaiChuCount() + "次  小计"
					+ DecimalUtil.formatNumber(summary.getWaiChuTime()) + "天");
			break;
		case 8:
			typeText.setText("出差记录");
			totalText.setText("出差" + summary.getChuChaiCount() + "次  小计"
					+ DecimalUtil.formatNumber(summary.getChuChaiTime()) + "天");
			break;
		case 9:
			typeText.setText("漏打卡记录");
			totalText.setText("漏打卡" + summary.getLouDaKaCount() + "次");
		}
		listView.addHeaderView(headerView);
	}

	/**
	 * Builds a typed, date-bounded log query and starts PersonalRecordListTask for the given page.
	 * The parameter shadows the field, so callers pass the page in explicitly. Employee scope
	 * sends name and code. Department scope sends its id and records its short name. The own-user
	 * fallback sends name, code and department id.
	 */
	final void loadAttLogs(boolean showProgress, int pageIndex) {
		QueryAttLogRequest request = new QueryAttLogRequest();

		request.setStartDate(startDate);
		request.setEndDate(endDate);
		request.setTypeId(String.valueOf(recordType));

		if (employee != null) {
			request.setCompanyId(employee.getCompanyId());
			request.setEmployeeName(employee.getChineseName());
			request.setEmployeeCode(employee.getEmployeeCode());
		} else if (department != null) {
			request.setCompanyId(department.getCompanyId());
			request.setDepartmentId(department.getDepartmentId());
			departmentShortName = department.getShortName();
		} else {
			request.setCompanyId(getCurrentUser().getCompanyId());
			request.setEmployeeName(getCurrentUser().getUserName());
			request.setEmployeeCode(getCurrentUser().getEmployeeCode());
			request.setDepartmentId(getCurrentUser().getDepartmentId());
		}

		new PersonalRecordListTask(this, getApiClient(), request, pageIndex,
				showProgress).execute(new Void[0]);
	}

	/**
	 * Uses the same scope order as loadAttLogs but sends no type id, so the summary spans every
	 * record kind. Only the own-user branch also sends the user id.
	 */
	private void loadSummary() {
		SummaryAttLogRequest request = new SummaryAttLogRequest();

		request.setStartDate(startDate);
		request.setEndDate(endDate);

		if (employee != null) {
			request.setCompanyId(employee.getCompanyId());
			request.setEmployeeName(employee.getChineseName());
			request.setEmployeeCode(employee.getEmployeeCode());
		} else if (department != null) {
			request.setCompanyId(department.getCompanyId());
			request.setDepartmentId(department.getDepartmentId());
		} else {
			request.setCompanyId(getCurrentUser().getCompanyId());
			request.setUserId(getCurrentUser().getUserId());
			request.setEmployeeName(getCurrentUser().getUserName());
			request.setEmployeeCode(getCurrentUser().getEmployeeCode());
			request.setDepartmentId(getCurrentUser().getDepartmentId());
		}
		new PersonalRecordSummaryTask(this, getApiClient(), request).execute(new Void[0]);

	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_search_record);
	}

	/**
	 * A header pull goes back to page 1. A footer pull moves to the next page.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		loadAttLogs(false, pageIndex);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The increment comes first, so the first footer pull after a reset asks for page 2.
		pageIndex++;
		loadAttLogs(false, pageIndex);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);

		// A database error is only logged, and any scope not yet read stays null.
		try {
			employee = getDb().findFirst(EmployeeResponse.class);
			department = getDb().findFirst(DepartmentResponse.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The dates go to the server exactly as the caller put them in the intent.
		recordType = getIntent().getExtras().getInt("TYPE_PERSONALRECORD");
		startDate = getIntent().getExtras().getString("TYPE_RANGE_START");
		endDate = getIntent().getExtras().getString("TYPE_RANGE_END");

		listView.setDividerHeight(20);
		pullRefreshView.setHeadRefresh(true);
		pullRefreshView.setOnHeaderRefreshListener(this);
		pullRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void loadData() {
		loadSummary();
	}

	/**
	 * Created on first use with the application context and reused for every later request.
	 */
	public AttendanceLogService getApiClient() {
		if (apiClient == null) {
			apiClient = new AttendanceLogService(getApplicationContext());
		}

		return apiClient;
	}

}

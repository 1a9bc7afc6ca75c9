/*
 * Shows totals for each attendance record kind over a date range, for a stored employee, a stored
 * department or the signed-in user. setupLayout reads the range from the intent extras, and
 * initViews then prints that range, reads the stored scope and builds summaryRequest. loadData
 * starts PersonalSummaryLoadTask with the activity and the lazily created AttendanceLogService. In
 * department scope, child departments are looked up through OrgService, and tapping the child
 * department label opens ChildDepartmentActivity with childDepartments. An OK result rebuilds the
 * request and reloads.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.manager.ChildDepartmentActivity;
import com.dranerio.attendance.bean.param.SummaryAttLogRequest;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.bean.response.SummaryAttLogResponse;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.service.OrgService;
import com.dranerio.attendance.util.DecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalSummaryActivity extends BaseActivity {

  private EmployeeResponse employee;
  private DepartmentResponse department;
  /**
   * Built in initViews and rebuilt after each OK activity result. loadSummary passes no request,
   * so the task gets only the activity and the service.
   */
  SummaryAttLogRequest summaryRequest;

  private AttendanceLogService attendanceLogService;
  private OrgService orgService;

  @ViewInject(R.id.tv_chidao_num) TextView chiDaoNumText;
  @ViewInject(R.id.tv_chidao_time) TextView chiDaoTimeText;
  @ViewInject(R.id.tv_zaotui_num) TextView zaoTuiNumText;
  @ViewInject(R.id.tv_zaotui_time) TextView zaoTuiTimeText;
  @ViewInject(R.id.tv_kuanggong_num) TextView kuangGongNumText;
  @ViewInject(R.id.tv_kuanggong_time) TextView kuangGongTimeText;
  @ViewInject(R.id.tv_qingjia_num) TextView qingJiaNumText;
  @ViewInject(R.id.tv_qingjia_time) TextView qingJiaTimeText;
  @ViewInject(R.id.tv_jiaban_num) TextView jiaBanNumText;
  @ViewInject(R.id.tv_jiaban_time) TextView jiaBanTimeText;
  @ViewInject(R.id.tv_tiaoxiu_num) TextView tiaoXiuNumText;
  @ViewInject(R.id.tv_tiaoxiu_time) TextView tiaoXiuTimeText;
  @ViewInject(R.id.tv_loudaka_num) TextView louDaKaNumText;
  @ViewInject(R.id.tv_waichu_num) TextView waiChuNumText;
  @ViewInject(R.id.tv_chuchai_num) TextView chuChaiNumText;

  @ViewInject(R.id.layout_info) LinearLayout infoLayout;
  @ViewInject(R.id.tv_department) TextView departmentText;
  @ViewInject(R.id.text_time_slot) TextView timeSlotText;
  @ViewInject(R.id.tv_child_department) TextView childDepartmentText;
  private String startDate;
  private String endDate;

  /**
   * Handed to ChildDepartmentActivity on a tap. It starts empty.
   */
  List<DepartmentResponse> childDepartments = new ArrayList<DepartmentResponse>();

  /**
   * Writes each count with a times suffix. Late and early-leave durations are raw minutes. Absence
   * and leave are formatted days, overtime is formatted hours, and time off is formatted days.
   * Missed punches, outings and business trips show only counts.
   */
  void showSummary(SummaryAttLogResponse summary) {
    chiDaoNumText.setText(summary.getChiDaoCount() + "次");
    chiDaoTimeText.setText(summary.getChiDaoTime() + "分钟");

    zaoTuiNumText.setText(summary.getZaoTuiCount() + "次");
    zaoTuiTimeText.setText(summary.getZaoTuiTime() + "分钟");

    kuangGongNumText.setText(summary.getKuangGongCount() + "次");
    kuangGongTimeText.setText(DecimalUtil.formatNumber(summary.getKuangGongTime()) + "天");

    qingJiaNumText.setText(summary.getQingJiaCount() + "次");
    qingJiaTimeText.setText(DecimalUtil.formatNumber(summary.getQingJiaTime()) + "天");

    jiaBanNumText.setText(summary.getJiaBanCount() + "次");
    jiaBanTimeText.setText(DecimalUtil.formatNumber(summary.getJiaBanTime()) + "小时");

    tiaoXiuNumText.setText(summary.getTiaoXiuCount() + "次");
    tiaoXiuTimeText.setText(DecimalUtil.formatNumber(summary.getTiaoXiuTime()) + "天");

    louDaKaNumText.setText(summary.getLouDaKaCount() + "次");
    waiChuNumText.setText(summary.getWaiChuCount() + "次");
    chuChaiNumText.setText(summary.getChuChaiCount() + "次");
  }

  private void loadChildDepartments(String parentId) {
    new ChildDepartmentLoadTask(this, getOrgService(), parentId).execute(new Void[0]);
  }

  private void loadSummary() {
    new PersonalSummaryLoadTask(this, getAttendanceLogService()).execute(new Void[0]);
  }

  /**
   * The range read here is used later by initViews for both the time slot text and the request
   * dates.
   */
  @Override public void setupLayout() {
    setContentView(R.layout.activity_personal_summary);
    startDate = getIntent().getExtras().getString("TYPE_RANGE_START");
    endDate = getIntent().getExtras().getString("TYPE_RANGE_END");
  }

  @Override public void initViews() {
    super.setTopTitleRes(R.string.search);
    timeSlotText.setText(getString(R.string.text_time_slot, startDate, endDate));
    // Hidden at first; ChildDepartmentLoadTask shows it when child departments exist.
    childDepartmentText.setVisibility(View.GONE);
    // A database error is only logged, and any scope not read keeps its previous value, which is
    // null on the first run.
    try {
      employee = getDb().findFirst(EmployeeResponse.class);
      department = getDb().findFirst(DepartmentResponse.class);
    } catch (DbException e) {
      e.printStackTrace();
    }
    summaryRequest = new SummaryAttLogRequest();
    summaryRequest.setStartDate(startDate);
    summaryRequest.setEndDate(endDate);
    // Employee scope wins over department scope. The own-user fallback is the only branch that
    // sends the user id.
    if (employee != null) {
      summaryRequest.setCompanyId(employee.getCompanyId());
      summaryRequest.setEmployeeName(employee.getChineseName());
      summaryRequest.setEmployeeCode(employee.getEmployeeCode());
    } else if (department != null) {
      summaryRequest.setCompanyId(department.getCompanyId());
      summaryRequest.setDepartmentId(department.getDepartmentId());
      // The department label row is made visible only when the short name is non-empty.
      if (!TextUtils.isEmpty(department.getShortName())) {
        infoLayout.setVisibility(View.VISIBLE);
        departmentText.setText(getString(R.string.text_department1, department.getShortName()));
      }
      // Child departments are looked up only in department scope, with this department's id as the
      // parent.
      loadChildDepartments(department.getDepartmentId());
    } else {
      summaryRequest.setCompanyId(getCurrentUser().getCompanyId());
      summaryRequest.setUserId(getCurrentUser().getUserId());
      summaryRequest.setEmployeeName(getCurrentUser().getUserName());
      summaryRequest.setEmployeeCode(getCurrentUser().getEmployeeCode());
      summaryRequest.setDepartmentId(getCurrentUser().getDepartmentId());
    }
  }

  @OnClick(R.id.tv_child_department) public void clickChildDepartment(View view) {
    Intent intent = new Intent(this, ChildDepartmentActivity.class);
    // The cast holds because childDepartments is an ArrayList, which is Serializable.
    intent.putExtra(ChildDepartmentActivity.DEPARTMENT_LIST, (Serializable) childDepartments);
    // Request code 1. onActivityResult does not check it and reacts to any OK result.
    startActivityForResult(intent, 1);
  }

  @Override public void loadData() {
    loadSummary();
  }

  /**
   * Both service getters create their service once with the application context and then reuse it.
   */
  public AttendanceLogService getAttendanceLogService() {
    if (attendanceLogService == null) {
      attendanceLogService = new AttendanceLogService(getApplicationContext());
    }

    return attendanceLogService;
  }

  public OrgService getOrgService() {
    if (orgService == null) {
      orgService = new OrgService(getApplicationContext());
    }

    return orgService;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A successful return re-runs initViews, which re-reads the stored employee and department and
    // rebuilds the request, then loads the summary again.
    if (resultCode == RESULT_OK) {
      initViews();
      loadSummary();
    }
  }
}

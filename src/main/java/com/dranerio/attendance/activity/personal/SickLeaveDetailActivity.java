/*
 * Shows sick leave balance figures for the current or the previous month. initViews reads the
 * stored employee and the month choice, then sets the labels, the date range and the yyyyMM month
 * parameter. loadData sends a LeaveBalanceRequest through SickLeaveBalanceLoadTask, and
 * showBalance writes the initial, remaining, used and pending figures.
 */
package com.dranerio.attendance.activity.personal;

import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.bean.response.LeaveBalanceResponse;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.DecimalUtil;

public class SickLeaveDetailActivity extends BaseActivity {

  @ViewInject(R.id.tv_date_slot) TextView dateSlotText;

  @ViewInject(R.id.tv_initial_num) TextView initialNumText;
  @ViewInject(R.id.tv_current_num) TextView currentNumText;
  @ViewInject(R.id.tv_use) TextView useLabel;
  @ViewInject(R.id.tv_use_number) TextView useNumText;
  @ViewInject(R.id.tv_apply) TextView applyLabel;
  @ViewInject(R.id.tv_apply_number) TextView applyNumText;

  /**
   * Month choice from the intent. Only 1 and 2 are handled; any other value leaves the labels as
   * laid out and monthParam null.
   */
  private int monthType;
  private String monthParam;
  private EmployeeResponse employee;
  private LeaveService leaveService;

  /**
   * All four figures go through DecimalUtil.formatNumber. The balance must be non-null.
   */
  void showBalance(LeaveBalanceResponse balance) {
    initialNumText.setText(DecimalUtil.formatNumber(balance.getInitNum()));
    currentNumText.setText(DecimalUtil.formatNumber(balance.getRemnantNum()));
    useNumText.setText(DecimalUtil.formatNumber(balance.getUsedNum()));
    applyNumText.setText(DecimalUtil.formatNumber(balance.getApplyNum()));
  }

  /**
   * Leave type 2 is sent as a fixed code, and the month is the yyyyMM value chosen in initViews. A
   * stored employee is used when present; otherwise the signed-in user's company and employee id
   * are sent.
   */
  private void loadBalance() {
    LeaveBalanceRequest request = new LeaveBalanceRequest();
    request.setLeaveType(2);
    request.setMonth(monthParam);
    if (employee != null) {
      request.setCompanyId(employee.getCompanyId());
      request.setEmployeeId(employee.getEmployeeId());
    } else {
      request.setCompanyId(getCurrentUser().getCompanyId());
      request.setEmployeeId(getCurrentUser().getEmployeeId());
    }
    new SickLeaveBalanceLoadTask(this, getLeaveService(), request).execute(new Void[0]);
  }

  @Override public void setupLayout() {
    setContentView(R.layout.activity_personal_sick_leave_detail);
  }

  @Override public void initViews() {
    super.setTopTitleRes(R.string.search);
    try {
      employee = getDb().findFirst(EmployeeResponse.class);
    } catch (DbException e) {
      e.printStackTrace();
    }
    // 1: current month, 2: previous month
    monthType = getIntent().getExtras().getInt("TYPE_PERSONALHOLIDAYCONDITION_MONTH");
    if (monthType == 1) {
      useLabel.setText("本月已使用病假:");
      applyLabel.setText("本月待审核病假:");
      dateSlotText.setText(getString(R.string.text_date_slot,
          DateUtil.getMonthStart(DateUtil.dateFormat), DateUtil.getMonthEnd(DateUtil.dateFormat)));
      // The request gets only the month start in yyyyMM form, while the label shows the full start
      // and end dates.
      monthParam = DateUtil.getMonthStart("yyyyMM");
    } else if (monthType == 2) {
      useLabel.setText("上月已使用病假:");
      applyLabel.setText("上月待审核病假:");
      dateSlotText.setText(getString(R.string.text_date_slot,
          DateUtil.getPreviousMonthStart(DateUtil.dateFormat),
          DateUtil.getPreviousMonthEnd(DateUtil.dateFormat)));
      monthParam = DateUtil.getPreviousMonthStart("yyyyMM");
    }
  }

  @Override public void loadData() {
    loadBalance();
  }

  /**
   * Created once with the application context and reused.
   */
  public LeaveService getLeaveService() {
    if (leaveService == null) {
      leaveService = new LeaveService(getApplicationContext());
    }
    return leaveService;
  }

}

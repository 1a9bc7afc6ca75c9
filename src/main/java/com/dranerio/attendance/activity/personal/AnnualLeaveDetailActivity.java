/*
 * Shows one employee's annual leave balance for either the current or the previous month.
 * initViews reads the month choice from the launching intent, sets the labels and the date range,
 * and stores the month key. It also loads the locally stored employee record. loadBalance then
 * builds a balance request from that state and runs it in an AnnualLeaveBalanceTask. showBalance
 * writes the four counts from a LeaveBalanceResponse into the views.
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

public class AnnualLeaveDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_date_slot)
    TextView dateSlotView;
    @ViewInject(R.id.tv_initial_num)
    TextView initialNumView;
    @ViewInject(R.id.tv_current_num)
    TextView currentNumView;
    @ViewInject(R.id.tv_use)
    TextView useView;
    @ViewInject(R.id.tv_use_number)
    TextView useNumberView;
    @ViewInject(R.id.tv_apply)
    TextView applyView;
    @ViewInject(R.id.tv_apply_number)
    TextView applyNumberView;

    /**
     * Created lazily by getApiClient, so one LeaveService is reused for this activity's requests.
     */
    private LeaveService apiClient;

    /**
     * Taken from the intent extra: 1 means this month and 2 means last month. Any other value
     * leaves month null.
     */
    private int monthType;

    /**
     * Month key in yyyyMM form, sent as the request's month. It stays null unless monthType is 1
     * or 2.
     */
    private String month;

    /**
     * Locally stored attendance record. It is null when the database read fails or finds nothing,
     * and then loadBalance falls back to the logged-in user.
     */
    private EmployeeResponse employee;

    /**
     * Each of the four counts goes through DecimalUtil.formatNumber before display, so the four
     * views share one number format.
     */
    void showBalance(LeaveBalanceResponse item) {
        initialNumView.setText(DecimalUtil.formatNumber(item.getInitNum()));
        currentNumView.setText(DecimalUtil.formatNumber(item.getRemnantNum()));
        useNumberView.setText(DecimalUtil.formatNumber(item.getUsedNum()));
        applyNumberView.setText(DecimalUtil.formatNumber(item.getApplyNum()));
    }

    /**
     * 加载年假余额
     */
    private void loadBalance() {
        LeaveBalanceRequest request = new LeaveBalanceRequest();
        // The request always asks for leave type 1. The monthType field only decides which month
        // is sent.
        request.setLeaveType(1);
        request.setMonth(month);

        // Uses the stored employee's company and employee IDs when they are present, and otherwise
        // the current user's, so the request always carries both IDs.
        if (employee != null) {
            request.setCompanyId(employee.getCompanyId());
            request.setEmployeeId(employee.getEmployeeId());
        } else {
            request.setCompanyId(getCurrentUser().getCompanyId());
            request.setEmployeeId(getCurrentUser().getEmployeeId());
        }

        new AnnualLeaveBalanceTask(this,
                getApiClient(), request).execute();
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_personal_annual_leave_detail);
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.search);

        try {
            // A DbException is only printed and not rethrown, so employee stays null and the
            // screen still loads using the current user.
            employee = getDb().findFirst(EmployeeResponse.class);// 获取本地用户考勤基本信息
        } catch (DbException e) {
            e.printStackTrace();
        }

        monthType = this.getIntent().getExtras()
                .getInt("TYPE_PERSONALHOLIDAYCONDITION_MONTH");


        // Both branches set the same three views and the month key. Each shows the first to last
        // day of its month and then takes that month's start in yyyyMM as the key.
        if (monthType == 1) {
            useView.setText("本月已使用年假:");
            applyView.setText("本月待审核年假:");
            dateSlotView
                    .setText(getString(
                            R.string.text_date_slot,
                            DateUtil.getMonthStart(DateUtil.dateFormat),
                            DateUtil.getMonthEnd(DateUtil.dateFormat)));

            month = DateUtil.getMonthStart("yyyyMM");

        } else if (monthType == 2) {
            useView.setText("上月已使用年假:");
            applyView.setText("上月待审核年假:");
            dateSlotView
                    .setText(getString(
                            R.string.text_date_slot,
                            DateUtil.getPreviousMonthStart(DateUtil.dateFormat),
                            DateUtil.getPreviousMonthEnd(DateUtil.dateFormat)));

            month = DateUtil.getPreviousMonthStart("yyyyMM");
        }

    }

    @Override
    public void loadData() {
        loadBalance();
    }

    /**
     * Builds the service from the application context rather than the activity.
     */
    public LeaveService getApiClient() {
        if (apiClient == null) {
            apiClient = new LeaveService(getApplicationContext());
        }
        return apiClient;
    }

}

/*
 * Shows a breakdown of leave-balance hours for the current month or the previous month. initViews
 * loads a stored EmployeeResponse, then uses the "TYPE_PERSONALHOLIDAYCONDITION_MONTH" extra to
 * set the labels, the date-slot text and the yyyyMM month. loadData calls loadBalance, which
 * builds a LeaveBalanceRequest for the stored employee, or for the logged-in user if none is
 * stored, and runs FillRestBalanceTask. The task later passes its result to fillBalance, which
 * writes each hour figure into its number view.
 */
package com.dranerio.attendance.activity.personal;

import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.LeaveBalanceRequest;
import com.dranerio.attendance.bean.response.CompensatedBalanceResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.DecimalUtil;

public class FillRestDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_initial)
	TextView initialView;

	@ViewInject(R.id.tv_initial_num)
	TextView initialNumView;

	@ViewInject(R.id.tv_last_remnant)
	TextView lastRemnantView;

	@ViewInject(R.id.tv_last_remnant_number)
	TextView lastRemnantNumberView;

	@ViewInject(R.id.tv_overtime)
	TextView overtimeView;

	@ViewInject(R.id.tv_overtime_number)
	TextView overtimeNumberView;

	@ViewInject(R.id.tv_use)
	TextView useView;

	@ViewInject(R.id.tv_use_number)
	TextView useNumberView;

	@ViewInject(R.id.tv_use_apply)
	TextView useApplyView;

	@ViewInject(R.id.tv_use_apply_number)
	TextView useApplyNumberView;

	@ViewInject(R.id.tv_adjust)
	TextView adjustView;

	@ViewInject(R.id.tv_adjust_number)
	TextView adjustNumberView;

	@ViewInject(R.id.tv_defer)
	TextView deferView;

	@ViewInject(R.id.tv_defer_number)
	TextView deferNumberView;

	@ViewInject(R.id.tv_date_slot)
	TextView dateSlotView;

	/**
	 * 1 selects the current month and 2 the previous month. Any other value leaves the default
	 * labels and leaves month null.
	 */
	private int monthType;
	/**
	 * The month sent to the server, formatted as "yyyyMM": four digits of year followed by two
	 * digits of month.
	 */
	private String month;
	private EmployeeResponse employee;
	private LeaveService apiClient;

	// Called by the balance task once the result arrives.
	void fillBalance(CompensatedBalanceResponse balance) {
		// Each figure goes through DecimalUtil.formatNumber. The pairs are this remnant to
		// initial, last remnant, oTHour to overtime, CLHour to used, CLHour_Apply to pending
		// approval, adjust, and WasteHour to expired.
		initialNumView.setText(DecimalUtil.formatNumber(balance
				.getThisRemnantHour()));
		lastRemnantNumberView.setText(DecimalUtil.formatNumber(balance
				.getLastRemnantHour()));
		overtimeNumberView.setText(DecimalUtil
				.formatNumber(balance.getoTHour()));
		useNumberView.setText(DecimalUtil.formatNumber(balance.getCLHour()));
		useApplyNumberView.setText(DecimalUtil.formatNumber(balance
				.getCLHour_Apply()));
		adjustNumberView.setText(DecimalUtil.formatNumber(balance
				.getAdjustHour()));
		deferNumberView
				.setText(DecimalUtil.formatNumber(balance.getWasteHour()));
	}

	private void loadBalance() {
		LeaveBalanceRequest param = new LeaveBalanceRequest();
		param.setLeaveType(3);
		param.setMonth(month);
		// A stored employee takes precedence over the logged-in user for both the company id and
		// the employee id.
		if (employee != null) {
			param.setCompanyId(employee.getCompanyId());
			param.setEmployeeId(employee.getEmployeeId());
		} else {
			param.setCompanyId(super.getCurrentUser().getCompanyId());
			param.setEmployeeId(super.getCurrentUser().getEmployeeId());
		}
		// The request runs asynchronously, so the number views keep their layout text until
		// fillBalance is called.
		new FillRestBalanceTask(this, getApiClient(), param).execute(new Void[0]);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_fill_rest_detail);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
		try {
			// findFirst takes the first stored row. A DbException is only logged and leaves
			// employee null, which makes loadBalance fall back to the current user.
			employee = super.getDb().findFirst(EmployeeResponse.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		monthType = getIntent().getExtras().getInt(
				"TYPE_PERSONALHOLIDAYCONDITION_MONTH");
		if (monthType == 1) {
			initialView.setText("本月剩余调休");
			lastRemnantView.setText("上月剩余调休 :");
			overtimeView.setText("本月加班:");
			useView.setText("本月已用调休 :");
			useApplyView.setText("本月待审核调休:");
			adjustView.setText("本月手工调整:");
			deferView.setText("本月过期作废:");
			dateSlotView.setText(getString(R.string.text_date_slot,
					DateUtil.getMonthStart(DateUtil.dateFormat),
					DateUtil.getMonthEnd(DateUtil.dateFormat)));
			// loadBalance reads month, so month must be set here before loadData runs.
			month = DateUtil.getMonthStart("yyyyMM");
		} else if (monthType == 2) {
			initialView.setText("上月剩余调休");
			lastRemnantView.setText("上上月剩余调休 :");
			overtimeView.setText("上月加班:");
			useView.setText("上月已用调休 :");
			useApplyView.setText("上月待审核调休:");
			adjustView.setText("上月手工调整:");
			deferView.setText("上月过期作废:");
			dateSlotView.setText(getString(R.string.text_date_slot,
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
	 * Creates the LeaveService lazily on first use and reuses it for every later request from this
	 * activity.
	 */
	public LeaveService getApiClient() {
		if (apiClient == null) {
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}

}

/*
 * Lets the user choose this month or last month for the leave kind picked on the previous screen.
 * initViews reads the type, relabels both buttons and prepares the matching detail intent.
 * clickMonth adds the month choice (1 for this month, 2 for last month) and starts that intent.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

/**
 * 个人假期信息查询选择(PersonalHolidayConditionActivity)
 * 1：年假 2：病假 3：补休 都可以使用本页面
 */
public class PersonalHolidayConditionActivity extends BaseActivity {
	@ViewInject(R.id.btn_annual_leave_month)
	Button monthButton;

	@ViewInject(R.id.btn_annual_leave_last_month)
	Button lastMonthButton;

	/**
	 * The same intent is reused across clicks, so each putExtra overwrites the month value left by
	 * an earlier click before the detail screen starts.
	 */
	private Intent detailIntent;
	/**
	 * Only the values 1, 2 and 3 relabel the buttons and create detailIntent.
	 */
	private int type;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_holiday_condition);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
		//接受页面传递的参数（假期类型）
		type = getIntent().getExtras().getInt("TYPE_PERSONALHOLIDAYCONDITION");
		//设置查询按钮显示的文案
		if (type == 1) {//如果是年假按钮文案显示为本月年假余额和上月年假余额
			monthButton.setText("本月年假余额");
			lastMonthButton.setText("上月年假余额");
			detailIntent = new Intent(this, AnnualLeaveDetailActivity.class);
		} else if (type == 2) {//如果是病假按钮文案显示为本月和上月病假余额
			monthButton.setText("本月病假余额");
			lastMonthButton.setText("上月病假余额");
			detailIntent = new Intent(this, SickLeaveDetailActivity.class);
		} else if (type == 3) {//如果是补休按钮文案显示为本月补休余额和上月补休余额
			monthButton.setText("本月补休余额");
			lastMonthButton.setText("上月补休余额");
			detailIntent = new Intent(this, FillRestDetailActivity.class);
		}
	}

	@Override
	public void loadData() {

	}

	@OnClick({ R.id.btn_annual_leave_month, R.id.btn_annual_leave_last_month })
	public void clickMonth(View v) {
		switch (v.getId()) {
		case R.id.btn_annual_leave_month:
			detailIntent.putExtra("TYPE_PERSONALHOLIDAYCONDITION_MONTH", 1);
			break;
		case R.id.btn_annual_leave_last_month:
			detailIntent.putExtra("TYPE_PERSONALHOLIDAYCONDITION_MONTH", 2);
			break;
		}
		startActivity(detailIntent);
	}
}

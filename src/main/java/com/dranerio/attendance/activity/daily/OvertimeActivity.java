/*
 * Shows the current user's overtime totals for today, this week and this month. loadOvertime
 * clears the three sums, shows progress and hands a query covering the whole current month to
 * OvertimeLoadTask. showHours adds each returned record into the sums and writes them to the three
 * labels. Tapping a total opens the detail screen for that period, and a successful return from
 * the add screen reloads everything.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.bean.response.OvertimeResponse;
import com.dranerio.attendance.service.OvertimeService;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.util.DecimalUtil;

import java.util.List;

/**
 * 我的加班
 */
public class OvertimeActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_today_hour)
	TextView todayHourText;
	@ViewInject(R.id.tv_week_hour)
	TextView weekHourText;
	@ViewInject(R.id.tv_month_hour)
	TextView monthHourText;

	private double todayHours;
	private double weekHours;
	private double monthHours;

	private OvertimeService overtimeService;
	
	/**
	 * For each record, the start time has its "T" replaced by a space and is cut down to a date.
	 * The hours count toward today when that date equals today, toward the week when it falls
	 * between this Monday and Sunday, and toward the month always, since the query asked only for
	 * this month. Example: 2 hours today and 1.5 hours on an earlier day this week give today 2,
	 * week 3.5 and month 3.5. The sums are added to the fields, not reset here.
	 */
	void showHours(List<OvertimeResponse> responses) {
		int size = responses.size();
		for(int i = 0; i < size; i++){
			if (DateUtil.compareDate(DateUtil.formatNow(DateUtil.dateFormat), 
					DateUtil.convertDateFormat(responses.get(i).getStartTime().replace("T", " "), DateUtil.dateMinuteFormat, DateUtil.dateFormat), 
					DateUtil.dateFormat) == 0){
				todayHours += responses.get(i).getHours();
			}
			if (DateUtil.isDateInRange(DateUtil.getMondayDate(DateUtil.dateFormat), 
					DateUtil.getSundayDate(DateUtil.dateFormat), 
					DateUtil.convertDateFormat(responses.get(i).getStartTime().replace("T", " "), DateUtil.dateMinuteFormat, DateUtil.dateFormat), 
					DateUtil.dateFormat)){
				weekHours += responses.get(i).getHours();
			}
			monthHours += responses.get(i).getHours();
		}
		
		todayHourText.setText(DecimalUtil.formatNumber(todayHours) + "小时");
		weekHourText.setText(DecimalUtil.formatNumber(weekHours) + "小时");
		monthHourText.setText(DecimalUtil.formatNumber(monthHours) + "小时");
	}
	
	private void loadOvertime() {
		// Clearing is needed because showHours only adds; without it a reload after adding
		// overtime would count old records twice.
		todayHours = 0;
		weekHours = 0;
		monthHours = 0;
		showProgress(null);
		
		QueryOvertimeRequest request = new QueryOvertimeRequest();
		request.setUserRowId(super.getCurrentUser().getUserRowId());
		// The window runs from 00:00 on the first day to 23:59 on the last day of the current
		// month.
		request.setStartTime(DateUtil.getMonthStart(DateUtil.dateFormat) + " 00:00");
		request.setEndTime(DateUtil.getMonthEnd(DateUtil.dateFormat) + " 23:59");
		new OvertimeLoadTask(this, getOvertimeService(), request).execute(new Void[0]);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_overtime);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_personal_overtime);
	}

	@OnClick(R.id.btn_apply)
	public void clickAddOvertime(View v){
		Intent intent = new Intent(this, OvertimeAddActivity.class);
		// Request code 1 is the one onActivityResult checks before reloading.
		startActivityForResult(intent, 1);
	}
	
	@OnClick(value={R.id.layout_today, R.id.layout_week, R.id.layout_month})
	public void clickDetail(View v){
		Intent intent = new Intent(this, OvertimeDetailActivity.class);
		// Types 1, 2 and 3 select the today, week and month branches of OvertimeDetailActivity,
		// and "num" carries the sum already computed here for display there.
		switch(v.getId()){
		case R.id.layout_today:
			intent.putExtra("type", 1);
			intent.putExtra("num", todayHours);
			break;
		case R.id.layout_week:
			intent.putExtra("type", 2);
			intent.putExtra("num", weekHours);
			break;
		case R.id.layout_month:
			intent.putExtra("type", 3);
			intent.putExtra("num", monthHours);
			break;
		}
		startActivity(intent);
	}

	@Override
	public void loadData() {
		loadOvertime();
	}
	
	/**
	 * Created on first use with the application context, then reused for every later load.
	 */
	public OvertimeService getOvertimeService() {
		if (overtimeService == null) {
			overtimeService = new OvertimeService(getApplicationContext());
		}
		return overtimeService;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1 && resultCode == RESULT_OK){
			loadOvertime();
		}
	}
}

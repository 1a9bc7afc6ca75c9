/*
 * Offers four preset date ranges (this week, last week, this month, last month) and a custom query
 * for one personal screen, chosen by the "TYPE_ATTENDANCESEARCHRANGE" extra. clickRange picks the
 * destination from rangeType and then fills "TYPE_RANGE_START" and "TYPE_RANGE_END" from the
 * DateUtil helpers for the pressed button. clickCustomQuery opens AttendanceSearchCustomActivity
 * instead, which takes the type code and performs the same destination mapping after the user
 * picks the dates.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.util.DateUtil;

public class AttendanceSearchRangeActivity extends BaseActivity{

	/**
	 * The switches handle only the codes 1, 2, 3 and 8.
	 */
	private int rangeType;
	private int recordType;
	private int applyType;
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_search_range);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
		rangeType = getIntent().getExtras().getInt("TYPE_ATTENDANCESEARCHRANGE");
		// Both extras are optional, and Bundle.getInt yields 0 for a missing key.
		try {
			recordType = getIntent().getExtras().getInt("TYPE_PERSONALRECORD");
			applyType = getIntent().getExtras().getInt("TYPE_PERSONALAPPLY");
		} catch (Exception ex) {

		}
	}

	@Override
	public void loadData() {
		
	}

	@OnClick(value = R.id.btn_custom_query)
	public void clickCustomQuery(View v) {
		Intent intent = new Intent(this, AttendanceSearchCustomActivity.class);
		// The code passed on always equals rangeType, so the custom screen reaches the same
		// destination. A code outside 1, 2, 3 and 8 opens it without any type extra.
		switch (rangeType) {
		case 1:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", 1);
			intent.putExtra("TYPE_PERSONALRECORD", recordType);
			break;
		case 2:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", 2);
			break;
		case 3:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", rangeType);
			intent.putExtra("TYPE_PERSONALAPPLY", applyType);
			break;
		case 8:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", rangeType);
			break;
		}
		
		startActivity(intent);
	}

	/**
	 * One handler serves all four preset buttons, and the second switch uses the view id to tell
	 * them apart.
	 */
	@OnClick(value = { R.id.btn_week, R.id.btn_last_week, R.id.btn_month,
			R.id.btn_last_month })
	public void clickRange(View v) {
		Intent intent = null;
		switch (rangeType) {
		case 1:		
			intent = new Intent(this, PersonalRecordActivity.class);
			intent.putExtra("TYPE_PERSONALRECORD", recordType);
			break;
		case 2:
			intent = new Intent(this, PersonalSummaryActivity.class);
			break;
		case 3:
			intent = new Intent(this, PersonalApplyActivity.class);
			intent.putExtra("TYPE_PERSONALAPPLY", applyType);
			break;
		case 8:
			intent = new Intent(this, OpenRecordActivity.class);
			break;
		}
		
		// Each button sets both bounds with the same DateUtil.dateFormat pattern. For example, the
		// month button sends this month's first and last day.
		switch (v.getId()) {
		case R.id.btn_week:
			intent.putExtra("TYPE_RANGE_START", DateUtil.getMondayDate(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END", DateUtil.getSundayDate(DateUtil.dateFormat));
			break;
		case R.id.btn_last_week:
			intent.putExtra("TYPE_RANGE_START", DateUtil.getPreviousMondayDate(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END", DateUtil.getPreviousSundayDate(DateUtil.dateFormat));
			break;
		case R.id.btn_month:
			intent.putExtra("TYPE_RANGE_START", DateUtil.getMonthStart(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END", DateUtil.getMonthEnd(DateUtil.dateFormat));			
			break;
		case R.id.btn_last_month:
			intent.putExtra("TYPE_RANGE_START", DateUtil.getPreviousMonthStart(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END", DateUtil.getPreviousMonthEnd(DateUtil.dateFormat));
			break;
		}
		startActivity(intent);
	}
}

/*
 * Turns a preset date range or a custom query into a launch of a result screen whose kind comes
 * from the TYPE_DEPARTMENTSEARCHRANGE extra. initViews reads that mode plus optional
 * personal-record and personal-apply subtypes. clickRange picks the target activity from the mode,
 * then adds a start and end date for the tapped button, both formatted with DateUtil.dateFormat.
 * clickCustomQuery instead opens AttendanceSearchCustomActivity with a numeric mode mapped from
 * the same range type.
 */
package com.dranerio.attendance.activity.manager;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.personal.AttendanceSearchCustomActivity;
import com.dranerio.attendance.activity.personal.OpenRecordActivity;
import com.dranerio.attendance.activity.personal.PersonalApplyActivity;
import com.dranerio.attendance.activity.personal.PersonalRecordActivity;
import com.dranerio.attendance.activity.personal.PersonalSummaryActivity;
import com.dranerio.attendance.util.DateUtil;

public class DepartmentSearchRangeActivity extends BaseActivity {

	/**
	 * One of the five TYPE_INDEX values below, set by whichever screen started this one.
	 */
	private int rangeType;
	/**
	 * Forwarded unchanged to PersonalRecordActivity or to the custom search. It stays 0 when the
	 * extra is absent.
	 */
	private int personalRecordType;
	private int personalApplyType;

	public final static String TYPE_DEPARTMENTSEARCHRANGE = "TYPE_DEPARTMENTSEARCHRANGE";
	public static final int TYPE_INDEX_OPENRECORD = 1;
	public static final int TYPE_INDEX_PERSONALRECORD = 2;
	public static final int TYPE_INDEX_PERSONALAPPLY = 3;
	/**
	 * Modes 4 and 5 share a target: both lead to PersonalSummaryActivity.
	 */
	public static final int TYPE_INDEX_CHILD_DEPARTMENT = 4;
	public static final int TYPE_INDEX_OTHER_OPENRECORD = 5;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_department_search_range);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
		rangeType = getIntent().getExtras().getInt(TYPE_DEPARTMENTSEARCHRANGE);
		// Bundle.getInt returns 0 for a missing key, so both subtypes are 0 when the caller did
		// not send them; the catch also leaves them at 0.
		try {
			personalRecordType = getIntent().getExtras().getInt(
					"TYPE_PERSONALRECORD");
			personalApplyType = getIntent().getExtras().getInt(
					"TYPE_PERSONALAPPLY");
		} catch (Exception e) {
		}
	}

	@Override
	public void loadData() {
	}

	@OnClick({ R.id.btn_today, R.id.btn_yesterday, R.id.btn_week,
			R.id.btn_last_week, R.id.btn_month, R.id.btn_last_month })
	public void clickRange(View view) {
		Intent intent = null;
		// The first switch chooses the destination from the mode; the second switch, on the tapped
		// button, adds the date pair.
		switch (rangeType) {
		case TYPE_INDEX_OPENRECORD:
			intent = new Intent(this, OpenRecordActivity.class);
			break;
		case TYPE_INDEX_PERSONALRECORD:
			intent = new Intent(this, PersonalRecordActivity.class);
			intent.putExtra("TYPE_PERSONALRECORD",
					personalRecordType);
			break;
		case TYPE_INDEX_PERSONALAPPLY:
			intent = new Intent(this, PersonalApplyActivity.class);
			intent.putExtra("TYPE_PERSONALAPPLY",
					personalApplyType);
			break;
		case TYPE_INDEX_CHILD_DEPARTMENT:
		case TYPE_INDEX_OTHER_OPENRECORD:
			// Control falls into default, which only breaks, so the intent built here is kept.
			intent = new Intent(this, PersonalSummaryActivity.class);
		default:
			break;
		}

		switch (view.getId()) {
		// Today sends the same date as start and end, so the range covers a single day.
		case R.id.btn_today:
			intent.putExtra("TYPE_RANGE_START",
					DateUtil.formatNow(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END",
					DateUtil.formatNow(DateUtil.dateFormat));
			break;
		// Both ends use a day offset of -1. For example, a press on a Wednesday sends Tuesday as
		// both start and end.
		case R.id.btn_yesterday:
			intent.putExtra("TYPE_RANGE_START",
					DateUtil.formatDayOffset(-1, DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END",
					DateUtil.formatDayOffset(-1, DateUtil.dateFormat));

			break;
		// The week range runs from Monday to Sunday, as DateUtil computes them for the current
		// week.
		case R.id.btn_week:
			intent.putExtra("TYPE_RANGE_START",
					DateUtil.getMondayDate(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END",
					DateUtil.getSundayDate(DateUtil.dateFormat));
			break;
		case R.id.btn_last_week:
			intent.putExtra("TYPE_RANGE_START",
					DateUtil.getPreviousMondayDate(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END",
					DateUtil.getPreviousSundayDate(DateUtil.dateFormat));
			break;
		case R.id.btn_month:
			intent.putExtra("TYPE_RANGE_START",
					DateUtil.getMonthStart(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END",
					DateUtil.getMonthEnd(DateUtil.dateFormat));
			break;
		case R.id.btn_last_month:
			intent.putExtra("TYPE_RANGE_START",
					DateUtil.getPreviousMonthStart(DateUtil.dateFormat));
			intent.putExtra("TYPE_RANGE_END",
					DateUtil.getPreviousMonthEnd(DateUtil.dateFormat));
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	/**
	 * The custom query ignores the preset buttons. The target reads TYPE_ATTENDANCESEARCHCUSTOM to
	 * know which result to build; for example, mode 2 sends 6 together with the record subtype.
	 */
	@OnClick(R.id.btn_custom)
	public void clickCustomQuery(View view) {
		Intent intent = new Intent(this, AttendanceSearchCustomActivity.class);
		switch (rangeType) {
		case TYPE_INDEX_OPENRECORD:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", 5);
			break;
		case TYPE_INDEX_PERSONALRECORD:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", 6);
			intent.putExtra("TYPE_PERSONALRECORD",
					personalRecordType);
			break;
		case TYPE_INDEX_PERSONALAPPLY:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", 7);
			intent.putExtra("TYPE_PERSONALAPPLY",
					personalApplyType);
			break;
		case TYPE_INDEX_CHILD_DEPARTMENT:
		case TYPE_INDEX_OTHER_OPENRECORD:
			intent.putExtra("TYPE_ATTENDANCESEARCHCUSTOM", 4);
		default:
			break;
		}
		startActivity(intent);
	}

}

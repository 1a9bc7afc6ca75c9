/*
 * Menu that turns a tap on one of three rows into a launch of the next query screen, with an
 * integer mode extra the target reads. It stores nothing itself; the callers shown save the
 * department to query before opening it.
 */
package com.dranerio.attendance.activity.manager;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.personal.ApplyRecordActivity;
import com.dranerio.attendance.activity.personal.AttendanceClassifyActivity;

public class DepartmentDetailClassifyActivity extends BaseActivity {

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_department_detail_classify);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
	}

	@Override
	public void loadData() {
	}

	/**
	 * One handler serves all three rows and picks the target by view id. For example,
	 * layout_detail opens AttendanceClassifyActivity with TYPE_ATTENDANCECLASSIFY set to 2.
	 */
	@OnClick({ R.id.layout_open_record, R.id.layout_detail,
			R.id.layout_apply_detal })
	public void clickDetailRow(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.layout_open_record:
			// Open-record mode makes the range screen go on to OpenRecordActivity.
			intent = new Intent(activity, DepartmentSearchRangeActivity.class);
			intent.putExtra(
					DepartmentSearchRangeActivity.TYPE_DEPARTMENTSEARCHRANGE,
					DepartmentSearchRangeActivity.TYPE_INDEX_OPENRECORD);
			break;
		case R.id.layout_detail:
			intent = new Intent(activity, AttendanceClassifyActivity.class);
			intent.putExtra("TYPE_ATTENDANCECLASSIFY", 2);
			break;
		case R.id.layout_apply_detal:
			intent = new Intent(activity, ApplyRecordActivity.class);
			intent.putExtra("type_ApplyRecordActivity", 3);
			break;

		default:
			break;
		}
		startActivity(intent);
	}

}

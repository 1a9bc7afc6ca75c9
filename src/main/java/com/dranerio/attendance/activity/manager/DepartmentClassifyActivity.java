/*
 * Menu of four department query modes. The two own-company buttons reset the stored department to
 * one entry built from the current user's company id with a null name. One then opens the
 * date-range screen in child-department mode and the other opens the detail menu. The two
 * other-department buttons open DepartmentSearchActivity with a search type that decides where its
 * picked result leads. loadData empties the stored employee and department tables, so every visit
 * starts with no selection.
 */
package com.dranerio.attendance.activity.manager;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;

public class DepartmentClassifyActivity extends BaseActivity {

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_department_classify);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
	}

	@OnClick(R.id.btn_department)
	public void clickDepartment(View view) {
		try {
			// Replacing rather than adding keeps exactly one stored department: the user's own
			// company, identified only by its id.
			getDb().deleteAll(DepartmentResponse.class);
			getDb().save(
					new DepartmentResponse(super.getCurrentUser()
							.getCompanyId(), null));
		} catch (DbException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(this,
				DepartmentSearchRangeActivity.class);
		// Mode 4 makes the range screen open PersonalSummaryActivity for the dates picked there.
		intent.putExtra(DepartmentSearchRangeActivity.TYPE_DEPARTMENTSEARCHRANGE,
				DepartmentSearchRangeActivity.TYPE_INDEX_CHILD_DEPARTMENT);
		startActivity(intent);
	}

	@OnClick(R.id.btn_department_detail)
	public void clickDepartmentDetail(View view) {
		try {
			getDb().deleteAll(DepartmentResponse.class);
			getDb().save(
					new DepartmentResponse(super.getCurrentUser()
							.getCompanyId(), null));
		} catch (DbException e) {
			e.printStackTrace();
		}
		startActivity(new Intent(this, DepartmentDetailClassifyActivity.class));
	}

	@OnClick(R.id.btn_department_other)
	public void clickDepartmentOther(View view) {
		Intent intent = new Intent(this,
				DepartmentSearchActivity.class);
		// Type 1 makes a tapped search result continue to the range screen in
		// TYPE_INDEX_OTHER_OPENRECORD mode.
		intent.putExtra(DepartmentSearchActivity.TYPE_DEPARTMENTSEARCHACTIVITY,
				DepartmentSearchActivity.TYPE_INDEX_DEPARTMENTSEARCHRANGE);
		startActivity(intent);
	}

	@OnClick(R.id.btn_department_other_detail)
	public void clickDepartmentOtherDetail(View view) {
		Intent intent = new Intent(this,
				DepartmentSearchActivity.class);
		// Type 2 makes a tapped search result open DepartmentDetailClassifyActivity instead.
		intent.putExtra(DepartmentSearchActivity.TYPE_DEPARTMENTSEARCHACTIVITY,
				DepartmentSearchActivity.TYPE_INDEX_DETAIL_DEPARTMENTSEARCHRANGE);
		startActivity(intent);
	}

	@Override
	public void loadData() {
		try {
			// Runs on loading, before any button is pressed; the own-company handlers then write
			// their own department entry.
			getDb().deleteAll(EmployeeResponse.class);
			getDb().deleteAll(DepartmentResponse.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}

/*
 * Shows a list of departments handed in through the launching intent. When one is tapped, it
 * becomes the only stored department selection and the screen returns RESULT_OK to its caller.
 * initViews reads the list and loadData binds it to a DepartmentAdapter, so initViews must run
 * before loadData.
 */
package com.dranerio.attendance.activity.manager;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.DepartmentAdapter;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.manager.ActivityStack;

import java.util.List;

public class ChildDepartmentActivity extends BaseActivity {

	@ViewInject(R.id.listview)
	ListView listView;
	private List<DepartmentResponse> departments;

	/**
	 * Intent extra key under which the caller must put a serializable List of DepartmentResponse;
	 * initViews casts it without checking the type.
	 */
	public static final String DEPARTMENT_LIST = "DepartmentResponses";

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_department_search);
	}

	@Override
	public void initViews() {
		super.setTopTitle("下级部门");
		this.departments = ((List<DepartmentResponse>) getIntent().getExtras()
				.getSerializable(DEPARTMENT_LIST));
	}

	@Override
	public void loadData() {
		DepartmentAdapter adapter = new DepartmentAdapter(activity, departments);
		listView.setAdapter(adapter);
	}

	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Clearing both tables before saving leaves the database holding only the tapped
			// department, with no employee from an earlier pick.
			getDb().deleteAll(EmployeeResponse.class);
			getDb().deleteAll(DepartmentResponse.class);
			DepartmentResponse department = (DepartmentResponse) parent
					.getItemAtPosition(position);
			getDb().save(department);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The result is set even if the database write failed, because the exception is only
		// printed.
		setResult(Activity.RESULT_OK);
		ActivityStack.getInstance().finishActivity(activity);
	}


}

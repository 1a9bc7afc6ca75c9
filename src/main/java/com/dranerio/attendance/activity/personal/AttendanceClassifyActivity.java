/*
 * Shows a grid of categories built from two parallel resource arrays. A tap opens a search-range
 * screen chosen by the classifyType extra and passes the tapped category as a 1-based number.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.manager.DepartmentSearchRangeActivity;
import com.dranerio.attendance.adapter.AttendanceClassifyAdapter;
import com.dranerio.attendance.bean.MenuInfo;

import java.util.ArrayList;
import java.util.List;

public class AttendanceClassifyActivity extends BaseActivity {
	@ViewInject(R.id.gridview) GridView gridView;
	
	private int classifyType;
	
	/**
	 * The text and background arrays must line up index by index. A missing background id becomes
	 * 0, and the TypedArray is recycled once read.
	 */
	private void populateGrid(){
		String[] classifyArray = getResources().getStringArray(R.array.attendance_classify_texts);
		TypedArray bgArray = getResources().obtainTypedArray(R.array.attendance_classify_bgs);

		List<MenuInfo> menus = new ArrayList<MenuInfo>();
		int count = classifyArray.length;
		for (int i = 0; i < count; i++) {
			menus.add(new MenuInfo(bgArray.getResourceId(i, 0), classifyArray[i]));
		}
		bgArray.recycle();
		
		gridView.setAdapter(new AttendanceClassifyAdapter(this, menus));
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_attendance_classify);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.search);
		// The launching intent must carry extras holding this type.
		classifyType = getIntent().getExtras().getInt("TYPE_ATTENDANCECLASSIFY");
	}

	@Override
	public void loadData() {
		populateGrid();
	}
	
	@OnItemClick(R.id.gridview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		Intent intent = null;
		// Type 1 opens the personal range screen with type 1, and type 2 opens the department
		// range screen in its personal-record mode.
		if(classifyType == 1){
			intent = new Intent(this, AttendanceSearchRangeActivity.class);
			intent.putExtra("TYPE_ATTENDANCESEARCHRANGE", 1);
		}else if(classifyType == 2){
			intent = new Intent(this,DepartmentSearchRangeActivity.class);
			intent.putExtra(DepartmentSearchRangeActivity.TYPE_DEPARTMENTSEARCHRANGE, DepartmentSearchRangeActivity.TYPE_INDEX_PERSONALRECORD);
		}
		// position+1 makes the category number 1-based, so the first cell sends 1 and the third
		// sends 3.
		intent.putExtra("TYPE_PERSONALRECORD", position+1);
		startActivity(intent);
	}
}

/*
 * Shows a grid menu of apply and query entries and routes a tap by the mode passed in the starting
 * intent. Menu labels, backgrounds and icons come from three parallel resource arrays. Mode 2
 * opens the apply screen at the tapped position. Modes 1 and 3 open a personal or a department
 * search range screen and pass the tapped position on.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.manager.DepartmentSearchRangeActivity;
import com.dranerio.attendance.adapter.ApplyRecordMenuAdapter;
import com.dranerio.attendance.bean.MenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请与查询的菜单界面
 */

public class ApplyRecordActivity extends BaseActivity {

	@ViewInject(R.id.gridview)
	GridView gridView;

	private int mode;

	/**
	 * Indexed by grid position in mode 2, so its order must match the order of
	 * R.array.apply_record_texts; positions 3 and 5 both open ApplyTravelActivity and are told
	 * apart by the extra that onItemClick sets.
	 */
	private final Class<?>[] activityClasses = {
			PersonalApplyLeaveActivity.class, ApplyRetroactiveActivity.class,
			ApplyOvertimeActivity.class, ApplyTravelActivity.class,
			ApplyOffActivity.class, ApplyTravelActivity.class };

	private void loadMenu() {
		Resources res = getResources();
		String[] texts = res.getStringArray(R.array.apply_record_texts);
		TypedArray bgRes = res.obtainTypedArray(R.array.apply_record_bgs);
		TypedArray iconRes = res.obtainTypedArray(R.array.apply_record_icons);
		int length = texts.length;
		List<MenuInfo> menuList = new ArrayList<MenuInfo>();
		// The three arrays are read with the same index, so their entries must be in the same
		// order; the texts array decides the count, and an id missing from the other two reads as
		// 0.
		for (int i = 0; i < length; i++) {
			MenuInfo menuInfo = new MenuInfo(iconRes.getResourceId(i, 0),
					texts[i], bgRes.getResourceId(i, 0));
			menuList.add(menuInfo);
		}
		// The TypedArrays are recycled only after every id has been read from them.
		bgRes.recycle();
		iconRes.recycle();
		gridView.setAdapter(new ApplyRecordMenuAdapter(this, menuList));
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_apply_record);

	}

	@Override
	public void initViews() {
		Bundle bundle = getIntent().getExtras();
		// 1 and 3 are search modes and 2 is the apply mode; the same value picks the target screen
		// in onItemClick.
		mode = bundle.getInt("type_ApplyRecordActivity");

		switch (mode) {
		case 1:
		case 3:
			super.setTopTitleRes(R.string.search);
			break;
		case 2:
			super.setTopTitle("申请");
			break;
		}
	}

	@Override
	public void loadData() {
		loadMenu();
	}

	@OnItemClick(R.id.gridview)
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		Intent it = null;

		switch (mode) {
		case 1:
			it = new Intent(this, AttendanceSearchRangeActivity.class);
			it.putExtra("TYPE_ATTENDANCESEARCHRANGE", 3);
			it.putExtra("TYPE_PERSONALAPPLY", position);
			break;
		case 2:
			it = new Intent(this, activityClasses[position]);
			if (position == 3) {
				it.putExtra("TYPE_APPLYTRAVEL", 1);
			} else if (position == 5) {
				it.putExtra("TYPE_APPLYTRAVEL", 2);
			}
			break;
		case 3:
			it = new Intent(activity, DepartmentSearchRangeActivity.class);
			it.putExtra(DepartmentSearchRangeActivity.TYPE_DEPARTMENTSEARCHRANGE, DepartmentSearchRangeActivity.TYPE_INDEX_PERSONALAPPLY);
			it.putExtra("TYPE_PERSONALAPPLY", position);
			break;
		}

		startActivity(it);
	}

}

/*
 * Shows a grid of leave categories built from two parallel resource arrays and opens the matching
 * application screen when an item is tapped. The tap position indexes activityClasses, and several
 * positions share one screen, told apart by an extra. Position 11 instead starts
 * LeaveTypeLoadTask, which first fetches leave types using the LeaveService that is created once.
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
import com.dranerio.attendance.adapter.ApplyLeaveMenuAdapter;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.bean.response.LeaveTypeResponse;
import com.dranerio.attendance.service.LeaveService;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人请假界面（PersonalApplyLeaveActivity）
 */
public class PersonalApplyLeaveActivity extends BaseActivity {

	@ViewInject(R.id.gridview)
	GridView gridView;

	private LeaveService apiClient;

	/**
	 * Indexed by grid position, so its order must match apply_classify_texts; positions 0, 1, 2
	 * and 7 all open ApplyCompassionateLeaveActivity.
	 */
	private final Class[] activityClasses = { ApplyCompassionateLeaveActivity.class, ApplyCompassionateLeaveActivity.class, ApplyCompassionateLeaveActivity.class, ApplyMaritalLeaveActivity.class, ApplyMaternityLeaveActivity.class,
			ApplyAntenatalCareActivity.class, ApplyPaternityLeaveActivity.class, ApplyCompassionateLeaveActivity.class, ApplyHomeLeaveActivity.class, ApplyFuneralLeaveActivity.class, ApplyWorkLeaveActivity.class,
			ApplyOtherLeaveActivity.class };

	List<LeaveTypeResponse> leaveTypes = new ArrayList<>();

	private void loadLeaveTypes(int position) {
		new LeaveTypeLoadTask(this, getApiClient(), position).execute(new Void[0]);
	}

	// 初始化图标标题
	private void initGridMenu() {
		String[] texts = getResources().getStringArray(R.array.apply_classify_texts);
		TypedArray icons = getResources().obtainTypedArray(R.array.apply_classify_icons);

		// The text array sets the item count; each icon is read at the same index, with 0 when
		// that index holds no resource.
		int length = texts.length;
		List<MenuInfo> data = new ArrayList<MenuInfo>();
		for (int i = 0; i < length; i++) {
			data.add(new MenuInfo(icons.getResourceId(i, 0), texts[i]));
		}
		// The TypedArray is recycled once every id has been read, as the platform requires.
		icons.recycle();
		gridView.setAdapter(new ApplyLeaveMenuAdapter(this, data));
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_apply_leave);
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_apply_leave);
	}

	@Override
	public void loadData() {
		initGridMenu();
	}

	public LeaveService getApiClient() {
		if (apiClient == null) {
			apiClient = new LeaveService(getApplicationContext());
		}
		return apiClient;
	}

	@OnItemClick(R.id.gridview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 11, the last entry of activityClasses, goes through the leave-type request
		// instead of opening its screen directly.
		if (position == 11) {
			// 如果选择“其他”，需要先请求假类
			loadLeaveTypes(position);
		} else {
			// 其他按列表顺序进入相应界面
			Intent intent = new Intent(this, activityClasses[position]);
			// The shared compassionate-leave screen gets TYPE_APPLYCOMPASSIONATELEAVE 1, 2, 3 or 4
			// for positions 0, 1, 2 and 7; other positions send no extra.
			if (position == 0) {
				intent.putExtra("TYPE_APPLYCOMPASSIONATELEAVE", 1);
			} else if (position == 1) {
				intent.putExtra("TYPE_APPLYCOMPASSIONATELEAVE", 2);
			}

			else if (position == 2) {
				intent.putExtra("TYPE_APPLYCOMPASSIONATELEAVE", 3);
			} else if (position == 7) {
				intent.putExtra("TYPE_APPLYCOMPASSIONATELEAVE", 4);
			}
			startActivity(intent);//跳入 leaveclass类型
		}

	}

}

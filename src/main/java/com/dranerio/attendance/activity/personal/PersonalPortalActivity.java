/*
 * Home screen for the personal role. Depending on the signed-in user's product type, it shows
 * either a menu grid built from resource arrays or a single search entry. Before opening any
 * target it deletes the stored employee and department rows, so the screens it opens fall back to
 * the signed-in user. Product type "3" may use only the first grid item. The back key broadcasts a
 * sliding-menu action and must be pressed twice within two seconds to finish every activity.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.PersonalPortalAdapter;
import com.dranerio.attendance.bean.MenuInfo;
import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.bean.response.EmployeeResponse;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.ScreenUtil;
import com.dranerio.attendance.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人角色入口：
 * 1.个人查询
 * 2.申请记录
 * 3.个人请假
 * 4.审批流程
 */
public class PersonalPortalActivity extends BaseActivity {

	@ViewInject(R.id.gridview)
	GridView gridView;

	@ViewInject(R.id.layout_search)
	LinearLayout searchLayout;

	@ViewInject(R.id.img_icon)
	ImageView iconImage;

	@ViewInject(R.id.tv_title)
	TextView titleText;

	/**
	 * Indexed by grid position, so its order must match personal_portal_menu_texts; the search
	 * entry always opens the first class.
	 */
	private final Class[] targetActivities = { AttendanceActivity.class, ApplyRecordActivity.class, LeaveAloneActivity.class, ApprovalActivity.class };

	// 初始化图标标题
	private void initGridMenu() {
		String[] texts = getResources().getStringArray(R.array.personal_portal_menu_texts);
		TypedArray icons = getResources().obtainTypedArray(R.array.personal_portal_menu_icons);

		int length = texts.length;
		List<MenuInfo> data = new ArrayList<MenuInfo>();
		for (int i = 0; i < length; i++) {
			data.add(new MenuInfo(icons.getResourceId(i, 0), texts[i]));
		}
		icons.recycle();
		gridView.setAdapter(new PersonalPortalAdapter(this, data));
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_personal_portal);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		// Only product type "5" gets the grid; every other value sees the single search entry.
		if (getCurrentUser().getProductType().equals("5")) {
			gridView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
			initGridMenu();
		} else {
			gridView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			// The icon becomes a square one sixth of the screen width, e.g. 180 by 180 pixels on a
			// screen 1080 pixels wide.
			int width = ScreenUtil.getScreenWidth(activity) / 6;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
			iconImage.setLayoutParams(layoutParams);
			iconImage.setImageResource(R.drawable.icon_self_inquiry);
			titleText.setText(R.string.text_personal_query);
		}
	}

	@OnClick({ R.id.layout_search, R.id.btn_search })
	public void clickSearch(View v) {
		// 清除部门、用户
		try {
			// Deleting both tables clears any earlier selection so the opened screen queries the
			// signed-in user; a database error is only printed and navigation still goes ahead.
			getDb().deleteAll(EmployeeResponse.class);
			getDb().deleteAll(DepartmentResponse.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, targetActivities[0]);
		startActivity(intent);
	}

	@Override
	public void loadData() {
	}

	@OnItemClick(R.id.gridview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For product type "3" only position 0 opens; any other item shows a toast and returns
		// here.
		if (getCurrentUser().getProductType().equals("3") && position != 0) {
			ToastUtil.show(activity, "需要付费后才能使用高级版功能");
			return;
		} else {// 可以操作
			try {
				getDb().deleteAll(EmployeeResponse.class);
				getDb().deleteAll(DepartmentResponse.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(activity, targetActivities[position]);
			// Only the second item, ApplyRecordActivity, gets the extra type_ApplyRecordActivity
			// set to 2.
			if (position == 1) {
				intent.putExtra("type_ApplyRecordActivity", 2);
			}
			startActivity(intent);
		}
	}

	// 返回按钮退出应用
	private long lastBackTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true; other keys return whatever the base class
		// returns.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 滑出侧边栏
			Intent intent = new Intent();
			// This broadcast is sent on every back press, before the exit check.
			intent.setAction("actiion_sliding_menu");
			sendBroadcast(intent);

			long currentBackTime = System.currentTimeMillis();

			// lastBackTime starts at 0, so the first press always shows the exit toast. For
			// example, presses at 10000 ms and 11500 ms are 1500 apart, which is not over 2000, so
			// the second press exits.
			if (currentBackTime - lastBackTime > 2000) {
				ToastUtil.show(this, getString(R.string.exit_app));
				lastBackTime = currentBackTime;
			} else {
				// Stops the TokenStore service and then finishes every activity held by
				// ActivityStack.
				TokenStore.getInstance().stopService();
				// 停止TokenStore服务
				ActivityStack.getInstance().finishAll();
				System.gc();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}

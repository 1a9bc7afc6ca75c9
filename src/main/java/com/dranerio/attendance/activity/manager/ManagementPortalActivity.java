/*
 * Entry screen of the manager area. Two buttons open the department query menu and the employee
 * search, and the two images are sized from the screen dimensions. The back key is handled here:
 * every press sends the actiion_sliding_menu broadcast, and a second press within two seconds of
 * the first stops the token service and finishes every activity tracked by ActivityStack.
 */
package com.dranerio.attendance.activity.manager;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.ScreenUtil;
import com.dranerio.attendance.util.ToastUtil;

public class ManagementPortalActivity extends BaseActivity {

	@ViewInject(R.id.img_employee)
	ImageView employeeImage;
	@ViewInject(R.id.img_department)
	ImageView departmentImage;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_management_portal);
	}

	@Override
	public void initViews() {
		// Each image gets half the screen width and a quarter of the screen height; for example, a
		// 1080x1920 screen gives 540x480. One params object is shared by both images.
		int width = ScreenUtil.getScreenWidth(activity) / 2;
		int height = ScreenUtil.getScreenHeight(activity) / 4;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		employeeImage.setLayoutParams(params);
		departmentImage.setLayoutParams(params);
	}

	@OnClick(R.id.btn_department)
	public void clickDepartment(View view) {
		startActivity(new Intent(this, DepartmentClassifyActivity.class));
	}

	@OnClick(R.id.btn_employee)
	public void clickEmployee(View view) {
		startActivity(new Intent(this, EmployeeSearchActivity.class));
	}

	@Override
	public void initData() {
	}

	@Override
	public void loadData() {
	}

	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * only shows the toast.
	 */
	private long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("actiion_sliding_menu");
			sendBroadcast(intent);
			long nowTime = System.currentTimeMillis();
			// Example: presses at 10000 ms and 11500 ms are 1500 ms apart, which is not over 2000,
			// so the second press exits. A later press 2500 ms after the first only shows the
			// toast again and restarts the window.
			boolean isCancel = nowTime - lastBackPressTime > 2000;
			if (isCancel) {
				ToastUtil.show(this, getString(R.string.exit_app));
				lastBackPressTime = nowTime;
			} else {
				TokenStore.getInstance().stopService();
				ActivityStack.getInstance().finishAll();
				System.gc();
			}
			// Returning true consumes the back key, so the default back handling never runs from
			// this screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

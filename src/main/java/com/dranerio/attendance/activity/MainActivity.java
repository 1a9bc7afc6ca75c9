/*
 * Home screen. It puts MainTabFragment in the content frame and PersonalFragment in a SlidingMenu
 * that the top icon toggles, and the tab fragment reports titles through onTabSelected. loadData
 * sends a version check with the IMEI, platform, stored user row id and installed version name,
 * and showVersionDialog offers the update. A context-wide receiver for the sliding-menu action is
 * registered in initViews and unregistered in onDestroy.
 */
package com.dranerio.attendance.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.fragment.MainTabFragment;
import com.dranerio.attendance.activity.fragment.PersonalFragment;
import com.dranerio.attendance.activity.fragment.TabSwitchListener;
import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.service.VersionService;
import com.dranerio.attendance.util.AppUtil;
import com.dranerio.attendance.util.StringUtil;
import com.dranerio.attendance.view.slidingmenu.SlidingMenu;

public class MainActivity extends BaseActivity implements TabSwitchListener {

	@ViewInject(R.id.top_title)
	TextView topTitleView;
	SlidingMenu slidingMenu;
	private SlidingMenuReceiver slidingReceiver;
	private VersionService requestClient;

	/**
	 * The dialog can't be cancelled by a tap outside; keys go to VersionDialogKeyListener, and
	 * each button listener gets the response.
	 */
	void showVersionDialog(VersionResponse response) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(response.getUpdateLog());
		builder.setTitle("版本更新"+response.getVersion());
		builder.setPositiveButton(R.string.ok,
				new UpdateClickListener(this, response));
		builder.setNegativeButton(R.string.cancel,
				new CancelClickListener(this, response));
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new VersionDialogKeyListener(this));
		dialog.show();
	}

	/**
	 * Needs a stored user, because getCurrentUser() is dereferenced directly.
	 */
	private void checkVersion() {
		VersionRequest request = new VersionRequest();
		String imei = StringUtil.getImei(activity);
		request.setiMIE(imei);
		request.setPlatform("android");
		request.setUserRowId(super.getCurrentUser().getUserRowId());
		request.setVersion(AppUtil.getVersionName(activity));
		// The task runs with no parameters and uses the lazily created VersionService.
		new VersionCheckTask(this, getVersionClient(), request).execute(new Void[0]);
	}

	@Override
	public void setupLayout() {
		setContentView(R.layout.sliding_menu_content);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		// The tab fragment fills content_frame, which comes from the sliding_menu_content layout
		// set in setupLayout.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new MainTabFragment()).commit();
		// configure the SlidingMenu
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.setMenu(R.layout.sliding_menu_menu);// 添加菜单的布局
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new PersonalFragment()).commit();

		// Resolves to the override below, so the base picture receiver is never registered here
		// and pictureReceiver stays null.
		registerPictureReceiver();
	}

	@Override
	public void onTabSelected(String title) {
		topTitleView.setText(title);

	}

	@OnClick(R.id.top_icon)
	public void clickOpenSliding(View view) {
		slidingMenu.toggle();
	}

	@Override
	public void loadData() {
		checkVersion();
	}

	@Override
	public void registerPictureReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("actiion_sliding_menu");
		slidingReceiver = new SlidingMenuReceiver(this);
		registerReceiver(slidingReceiver, filter);
	}

	public VersionService getVersionClient() {
		// Built once with the application context and reused on later calls.
		if (requestClient == null) {
			requestClient = new VersionService(getApplicationContext());
		}
		return requestClient;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Only request code 100 with RESULT_OK is relayed, as a local broadcast with action
			// "PositionAttendanceActivity"; other results are ignored.
			if (requestCode == 100) {
				Intent intent = new Intent("PositionAttendanceActivity");
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(intent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when initViews never ran, in which case nothing is unregistered.
		if (slidingReceiver != null) {
			unregisterReceiver(slidingReceiver);
		}
	}

}

/*
 * Shows the installed version and asks the server whether a newer one exists. loadData builds a
 * VersionRequest from the device IMEI, the platform, the current user's row id and the version
 * name, then runs VersionCheckTask. showUpdateInfo reveals the update panel from versionResponse,
 * and the update button opens that response's URL.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.service.VersionService;
import com.dranerio.attendance.util.AppUtil;
import com.dranerio.attendance.util.StringUtil;

public class VersionActivity extends BaseActivity
{

	@ViewInject(R.id.tv_current_version)
	TextView currentVersionText;

	@ViewInject(R.id.layout_update_info)
	LinearLayout updateInfoLayout;

	@ViewInject(R.id.tv_new_version)
	TextView newVersionText;

	@ViewInject(R.id.tv_version_info)
	TextView versionInfoText;

	/**
	 * Only read in this class, by showUpdateInfo and click. It has to hold a response before
	 * either of them runs.
	 */
	VersionResponse versionResponse;

	@Override
	public void setupLayout()
	{
		super.setContentView(R.layout.activity_version);
	}

	private VersionService versionApiClient;

	@Override
	public void initViews()
	{
		super.setTopTitle("版本信息");
		this.currentVersionText.setText("当前版本:" + AppUtil.getVersionName(this));
	}

	@Override
	public void loadData()
	{
		requestVersion();
	}

	private void requestVersion()
	{

		VersionRequest versionRequest = new VersionRequest();
		versionRequest.setiMIE(StringUtil.getImei(activity));
		versionRequest.setPlatform("android");
		// Needs a signed-in user, because getCurrentUser() supplies the row id.
		versionRequest.setUserRowId(super.getCurrentUser().getUserRowId());
		versionRequest.setVersion(AppUtil.getVersionName(activity));
		new VersionCheckTask(this, getVersionApiClient(), versionRequest).execute(new Void[0]);
	}

	final void showUpdateInfo()
	{
		updateInfoLayout.setVisibility(View.VISIBLE);
		// For a response version of "2.1", the heading reads "2.1版更新动态". The update log text goes
		// below it unchanged.
		this.newVersionText.setText(versionResponse.getVersion() + "版更新动态");
		this.versionInfoText.setText(versionResponse.getUpdateLog());
	}

	public VersionService getVersionApiClient()
	{
		if (versionApiClient == null)
		{
			versionApiClient = new VersionService(getApplicationContext());
		}
		return versionApiClient;
	}

	@OnClick(R.id.btn_update)
	public void click(View v)
	{
		// The response URL is opened with ACTION_VIEW, so the system chooses which installed app
		// handles it.
		Uri uri = Uri.parse(versionResponse.getUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
}

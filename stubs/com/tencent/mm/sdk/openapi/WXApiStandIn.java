// Part of the stand-in for the WeChat SDK (no WeChat client here): the IWXAPI that WXAPIFactory
// makes, an installed client. sendReq sends nothing and, as the client does when a share is
// finished, starts the app's own <package>.wxapi.WXEntryActivity with the answer (ERR_OK), which
// handleIntent then reads.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

class WXApiStandIn implements IWXAPI {
	/** The API level the stand-in client reports: the first that shares to moments. */
	private static final int SUPPORTED_API = 0x21020001;
	private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
	private final Context context;

	WXApiStandIn(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		// Always true; no app id is checked.
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		// Fixed true, even on a device with no WeChat client.
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		// A fixed level, not one read from an installed client.
		return SUPPORTED_API;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		// req is never read, so its message, scene and transaction go nowhere, and the answer is
		// always ERR_OK, so no cancelled or failed answer arrives.
		Intent intent = new Intent();
		// The activity is named by class name only, so the app's manifest must declare
		// <package>.wxapi.WXEntryActivity or startActivity throws ActivityNotFoundException.
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (!intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		handler.onResp(resp);
		return true;
	}
}

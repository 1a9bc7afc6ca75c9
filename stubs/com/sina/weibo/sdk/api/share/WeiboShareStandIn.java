// Part of the stand-in for the Weibo SDK (no Weibo client here): the share API that WeiboShareSDK
// makes, an installed client that supports SDK shares. A share request sends nothing and, as the
// client does when a share is finished, starts the requesting activity again (single top, so it
// gets onNewIntent) with the response (error code 0), which handleWeiboResponse then reads.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

class WeiboShareStandIn implements IWeiboShareAPI {
	private static final String EXTRA_ERR_CODE = "weibo_resp_errcode";

	@Override
	public boolean registerApp() {
		// Always true; no app key is checked and nothing is registered with a client.
		return true;
	}

	@Override
	public boolean isWeiboAppInstalled() {
		// Always true here, even on a device with no Weibo client, so a caller's no-client branch
		// is never taken; the SDK checks the device for the client.
		return true;
	}

	@Override
	public boolean isWeiboAppSupportAPI() {
		// Fixed true; the SDK asks the installed client whether it supports SDK shares.
		return true;
	}

	@Override
	public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
		// The request is never read, so its message and transaction go nowhere, and the answer
		// always carries error code 0, so a cancelled (1) or failed (2) answer never arrives.
		Intent intent = new Intent(activity, activity.getClass());
		// While the requesting activity is on top of its task, FLAG_ACTIVITY_SINGLE_TOP hands this
		// intent to that instance's onNewIntent instead of making a second instance; an activity
		// that is not on top gets a new instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_ERR_CODE, 0);
		activity.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (!intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		handler.onResponse(response);
		return true;
	}
}

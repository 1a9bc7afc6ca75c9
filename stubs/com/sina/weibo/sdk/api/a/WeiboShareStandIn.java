// Part of the stand-in for the Weibo SDK (no Weibo client here): the share API that o makes, an
// installed client that supports SDK shares. A share request sends nothing and, as the client does
// when a share is finished, starts the requesting activity again (single top, so it gets
// onNewIntent) with the response (error code 0), which a(Intent, f) then reads.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

class WeiboShareStandIn implements g {
	private static final String EXTRA_ERR_CODE = "weibo_resp_errcode";

	@Override
	public boolean c() {
		return true;
	}

	@Override
	public boolean a() {
		return true;
	}

	@Override
	public boolean b() {
		return true;
	}

	@Override
	public boolean a(Activity activity, h request) {
		Intent intent = new Intent(activity, activity.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_ERR_CODE, 0);
		activity.startActivity(intent);
		return true;
	}

	@Override
	public boolean a(Intent intent, f handler) {
		if (!intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		c response = new c();
		response.b = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		handler.a(response);
		return true;
	}
}

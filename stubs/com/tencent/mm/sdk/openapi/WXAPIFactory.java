// Stand-in for the WeChat SDK class com.tencent.mm.sdk.openapi.WXAPIFactory (no WeChat client
// here): makes the stand-in IWXAPI (WXApiStandIn), which sends nothing and answers as a client that
// finished the share. A test's own call to setAppInstalled(false) makes it report no client, and
// setShareCancelled(true) a share the user cancelled; both stay until set back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	static boolean appInstalled = true;
	static boolean shareCancelled = false;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApiStandIn(context);
	}

	public static void setAppInstalled(boolean installed) {
		appInstalled = installed;
	}

	public static void setShareCancelled(boolean cancelled) {
		shareCancelled = cancelled;
	}
}

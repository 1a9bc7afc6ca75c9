// Stand-in for the WeChat SDK class com.tencent.mm.sdk.openapi.WXAPIFactory (no WeChat client
// here): makes the stand-in IWXAPI (WXApiStandIn), which sends nothing and answers as a client that
// finished the share.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	/**
	 * appId and checkSignature are ignored; only context is kept, for starting WXEntryActivity.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApiStandIn(context);
	}
}

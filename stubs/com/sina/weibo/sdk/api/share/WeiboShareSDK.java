// Stand-in for the Weibo SDK's factory com.sina.weibo.sdk.api.share.WeiboShareSDK (no Weibo client
// here), written from the app's calls: createWeiboAPI(Context, appKey) makes the stand-in share API
// (WeiboShareStandIn), which sends nothing and answers as a client that finished the share.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareStandIn();
	}
}

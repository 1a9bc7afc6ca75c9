// Stand-in for the Weibo SDK's factory, served under the short name com.sina.weibo.sdk.api.a.o
// (no Weibo client here): a(Context, appKey) makes the stand-in share API (WeiboShareStandIn),
// which sends nothing and answers as a client that finished the share.
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class o {

	public static g a(Context context, String appKey) {
		return new WeiboShareStandIn();
	}
}

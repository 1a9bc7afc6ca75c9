// Stand-in for the Weibo SDK's factory, served under the short name com.sina.weibo.sdk.api.a.o
// (no Weibo client here): a(Context, appKey) makes the stand-in share API (WeiboShareStandIn),
// which sends nothing and answers as a client that finished the share. A test's own call to
// setClientInstalled(false) makes it report no client, and setShareCancelled(true) a share the
// user cancelled; both stay until set back.
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class o {
	static boolean clientInstalled = true;
	static boolean shareCancelled = false;

	public static g a(Context context, String appKey) {
		return new WeiboShareStandIn();
	}

	public static void setClientInstalled(boolean installed) {
		clientInstalled = installed;
	}

	public static void setShareCancelled(boolean cancelled) {
		shareCancelled = cancelled;
	}
}

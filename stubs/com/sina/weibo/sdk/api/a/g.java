// Stand-in for the Weibo SDK's share API, served under the short name com.sina.weibo.sdk.api.a.g
// (no Weibo client here): c() registers the app, a() tells whether the client is installed, b()
// whether it supports SDK shares, a(Activity, h) sends a share request, a(Intent, f) reads the
// client's response from an Intent and tells it to the handler.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

public interface g {
	boolean c();

	boolean a();

	boolean b();

	boolean a(Activity activity, h request);

	boolean a(Intent intent, f handler);
}

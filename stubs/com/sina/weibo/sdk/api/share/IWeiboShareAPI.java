// Stand-in for the Weibo SDK's share API com.sina.weibo.sdk.api.share.IWeiboShareAPI (no Weibo
// client here), written from the app's calls: registerApp() registers the app,
// isWeiboAppInstalled() tells whether the client is installed, isWeiboAppSupportAPI() whether it
// supports SDK shares, sendRequest(Activity, request) sends a share request,
// handleWeiboResponse(Intent, handler) reads the client's response from an Intent and tells it to
// the handler.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
	boolean registerApp();

	boolean isWeiboAppInstalled();

	boolean isWeiboAppSupportAPI();

	boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}

// Stand-in for the Weibo SDK's response com.sina.weibo.sdk.api.share.BaseResponse (no Weibo client
// here), written from the app's calls: errCode is its error code, 0 shared, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
}

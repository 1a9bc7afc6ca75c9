// Stand-in for the Weibo SDK's message class com.sina.weibo.sdk.api.WeiboMessage (no Weibo client
// here), written from the app's calls: a message to share; mediaObject is its web page.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public WebpageObject mediaObject;
}

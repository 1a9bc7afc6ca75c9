// Stand-in for the Weibo SDK's message class, served under the short name com.sina.weibo.sdk.api.h
// (no Weibo client here): a message to share; a is its web page.
package com.sina.weibo.sdk.api;

public class h {
	public WebpageObject a;
}

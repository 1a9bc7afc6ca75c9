// Stand-in for the Weibo SDK's share request, served under the short name
// com.sina.weibo.sdk.api.a.h (no Weibo client here): a is its transaction, b the message.
package com.sina.weibo.sdk.api.a;

public class h {
	public String a;
	public com.sina.weibo.sdk.api.h b;
}

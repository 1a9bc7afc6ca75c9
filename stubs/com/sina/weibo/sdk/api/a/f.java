// Stand-in for the Weibo SDK's response handler, served under the short name
// com.sina.weibo.sdk.api.a.f (no Weibo client here): told the client's response.
package com.sina.weibo.sdk.api.a;

public interface f {
	void a(c response);
}

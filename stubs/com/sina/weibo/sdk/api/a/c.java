// Stand-in for the Weibo SDK's response, served under the short name com.sina.weibo.sdk.api.a.c
// (no Weibo client here): b is its error code, 0 shared, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.a;

public class c {
	public int b;
}

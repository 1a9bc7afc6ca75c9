// Stand-in for the Weibo SDK's utility class, served under the short name com.sina.weibo.sdk.d.p
// (no Weibo client here): a() gives a new unique id for a shared object.
package com.sina.weibo.sdk.d;

import java.util.UUID;

public class p {
	public static String a() {
		return UUID.randomUUID().toString();
	}
}

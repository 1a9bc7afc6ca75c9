// Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.Utility (no Weibo client here), written
// from the app's calls: generateGUID() gives a new unique id for a shared object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}

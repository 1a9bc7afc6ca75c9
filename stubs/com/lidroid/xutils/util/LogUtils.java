// Stand-in for xUtils 2's LogUtils switches, written from the app's calls. HttpUtils logs each
// request when allowD is set and each failure when allowE is set.
package com.lidroid.xutils.util;

public class LogUtils {
	/**
	 * Both switches start false here, so nothing is logged until the app sets them; xUtils 2's
	 * LogUtils starts its switches true.
	 */
	public static boolean allowD;
	public static boolean allowE;
}

// Stand-in for xUtils 2's log switches (short name f.d), written from the app's calls. g logs each
// request when b is set and each failure when c is set.
package com.lidroid.xutils.f;

public class d {
	public static boolean b;
	public static boolean c;
}

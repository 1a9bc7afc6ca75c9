// Stand-in for xUtils 2's bitmap source type (short name a.a.b), written from the app's calls:
// where a_2 loaded a bitmap from, passed to the load callback.
package com.lidroid.xutils.a.a;

public enum b {
	FILE, NETWORK
}

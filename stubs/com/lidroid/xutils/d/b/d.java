// Stand-in for xUtils 2's HTTP method enum (short name d.b.d), written from the app's calls.
package com.lidroid.xutils.d.b;

public enum d {
	GET, POST
}

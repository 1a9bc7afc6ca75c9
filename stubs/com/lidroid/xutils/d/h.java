// Stand-in for xUtils 2's ResponseInfo (short name d.h), written from the app's calls: the body of
// a successful asynchronous request, in field a.
package com.lidroid.xutils.d;

public class h<T> {
	public final T a;

	public h(T body) {
		a = body;
	}
}

// Stand-in for xUtils 2's HttpHandler (short name d.c), written from the app's calls: the handle
// of an asynchronous request started by g; a() cancels it.
package com.lidroid.xutils.d;

public abstract class c<T> {

	/** Cancels the request; its callback gets no further calls. */
	public abstract void a();
}

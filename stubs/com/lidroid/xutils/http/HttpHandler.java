// Stand-in for xUtils 2's HttpHandler, written from the app's calls: the handle of an asynchronous
// request started by HttpUtils.send; cancel() cancels it.
package com.lidroid.xutils.http;

public abstract class HttpHandler<T> {

	/** Cancels the request; its callback gets no further calls. */
	public abstract void cancel();
}

// Stand-in for xUtils 2's ResponseInfo, written from the app's calls: the body of a successful
// asynchronous request, in field result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T body) {
		result = body;
	}
}

// Stand-in for xUtils 2's RequestCallBack, written from the app's calls. HttpUtils calls it on the
// main thread: onStart() at start, onLoading(long, long, true) for upload progress, then
// onSuccess(ResponseInfo) or onFailure(HttpException, String), then c() at the end (a call the
// app overrides under this short name, kept as no library name for it could be confirmed).
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public abstract void onFailure(HttpException error, String msg);

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public void onStart() {
	}

	public void c() {
	}
}

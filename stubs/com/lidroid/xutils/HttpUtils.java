// Stand-in for xUtils 2's HttpUtils, written from the app's calls. Sends requests with
// HttpURLConnection: synchronously (sendSync returns a ResponseStream) or on a background thread
// (send) with a RequestCallBack called on the main thread. A status outside 2xx fails with an
// HttpException carrying it.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import org.apache.http.HttpEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final String TAG = "HttpUtils";
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * Response cache expiry. This stand-in keeps no response cache, so every request goes to the
	 * server whatever the expiry.
	 */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		return this;
	}

	/** Sends the request and waits for the status; the body is read by the returned stream. */
	public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) throws HttpException {
		return new ResponseStream(connect(method, url, params, null));
	}

	/** Sends the request on a background thread; callback may be null. */
	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params,
			RequestCallBack<T> callback) {
		Task<T> task = new Task<T>(method, url, params, callback);
		task.post(() -> task.callback.onStart());
		task.future = EXECUTOR.submit(task);
		return task;
	}

	private static HttpURLConnection connect(HttpMethod method, String url, RequestParams params, Task<?> task)
			throws HttpException {
		if (LogUtils.allowD)
			Log.d(TAG, method + " " + url);
		try {
			// No connect or read timeout and no retry are set here, unlike xUtils's HttpUtils,
			// which applies a default timeout and retries failed requests.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (task != null)
				task.connection = connection;
			connection.setRequestMethod(method.name());
			for (String[] header : params.getHeaders())
				connection.addRequestProperty(header[0], header[1]);
			HttpEntity entity = params.getEntity();
			if (entity != null) {
				// A Content-Type header added by the caller wins over the entity's own type.
				if (connection.getRequestProperty("Content-Type") == null && entity.getContentType() != null)
					connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
				long length = entity.getContentLength();
				connection.setDoOutput(true);
				if (length >= 0)
					connection.setFixedLengthStreamingMode(length);
				OutputStream out = connection.getOutputStream();
				try {
					entity.writeTo(task == null ? out : new UploadStream(out, length, task));
				} finally {
					out.close();
				}
			}
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				String message = connection.getResponseMessage();
				connection.disconnect();
				throw fail(new HttpException(status, message), url);
			}
			return connection;
		} catch (IOException e) {
			throw fail(new HttpException(e), url);
		}
	}

	private static HttpException fail(HttpException error, String url) {
		if (LogUtils.allowE)
			Log.e(TAG, url + " failed: " + error.getExceptionCode() + " " + error.getMessage());
		return error;
	}

	private static class Task<T> extends HttpHandler<T> implements Runnable {
		final HttpMethod method;
		final String url;
		final RequestParams params;
		final RequestCallBack<T> callback;
		final Handler main = new Handler(Looper.getMainLooper());
		volatile boolean cancelled;
		volatile HttpURLConnection connection;
		volatile java.util.concurrent.Future<?> future;

		Task(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callback) {
			this.method = method;
			this.url = url;
			this.params = params;
			this.callback = callback;
		}

		@Override
		public void cancel() {
			// Cancelling only drops the callbacks not yet run; onCancelled is never called, unlike
			// xUtils's HttpHandler.
			cancelled = true;
			HttpURLConnection conn = connection;
			if (conn != null)
				conn.disconnect();
			if (future != null)
				future.cancel(true);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void run() {
			try {
				HttpURLConnection conn = connect(method, url, params, this);
				final String body = read(conn);
				post(() -> callback.onSuccess(new ResponseInfo<T>((T) body)));
			} catch (final HttpException e) {
				post(() -> callback.onFailure(e, e.getMessage()));
			}
			post(() -> callback.c());
		}

		private String read(HttpURLConnection conn) throws HttpException {
			try {
				return new ResponseStream(conn).readString();
			} catch (IOException e) {
				throw fail(new HttpException(e), url);
			}
		}

		void progress(final long total, final long current) {
			post(() -> callback.onLoading(total, current, true));
		}

		/** Runs call on the main thread unless there is no callback or the request was cancelled. */
		void post(final Runnable call) {
			if (callback == null)
				return;
			main.post(() -> {
				if (!cancelled)
					call.run();
			});
		}
	}

	/** Passes the body through, reporting upload progress every 8 KB. */
	private static class UploadStream extends FilterOutputStream {
		private final long total;
		private final Task<?> task;
		private long current;

		UploadStream(OutputStream out, long total, Task<?> task) {
			super(out);
			this.total = total;
			this.task = task;
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			current++;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			while (len > 0) {
				int n = Math.min(len, 8192);
				out.write(b, off, n);
				off += n;
				len -= n;
				current += n;
				task.progress(total, current);
			}
		}
	}
}

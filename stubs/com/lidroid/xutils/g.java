// Stand-in for xUtils 2's HttpUtils (short name g), written from the app's calls. Sends requests
// with HttpURLConnection: synchronously (a(method, url, params) returns a d.i) or on a background
// thread with a d.a.d callback called on the main thread. A status outside 2xx fails with a c.c
// carrying it.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.b.d;
import com.lidroid.xutils.d.f;
import com.lidroid.xutils.d.h;
import com.lidroid.xutils.d.i;

import org.apache.http.HttpEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g {
	private static final String TAG = "HttpUtils";
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * Response cache expiry. This stand-in keeps no response cache, so every request goes to the
	 * server whatever the expiry.
	 */
	public g a(long expiry) {
		return this;
	}

	/** Sends the request and waits for the status; the body is read by the returned d.i. */
	public i a(d method, String url, f params) throws c {
		return new i(send(method, url, params, null));
	}

	/** Sends the request on a background thread; callback may be null. */
	public <T> com.lidroid.xutils.d.c<T> a(d method, String url, f params,
			com.lidroid.xutils.d.a.d<T> callback) {
		Task<T> task = new Task<T>(method, url, params, callback);
		task.post(() -> task.callback.b());
		task.future = EXECUTOR.submit(task);
		return task;
	}

	private static HttpURLConnection send(d method, String url, f params, Task<?> task) throws c {
		if (com.lidroid.xutils.f.d.b)
			Log.d(TAG, method + " " + url);
		try {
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
				throw fail(new c(status, message), url);
			}
			return connection;
		} catch (IOException e) {
			throw fail(new c(e), url);
		}
	}

	private static c fail(c error, String url) {
		if (com.lidroid.xutils.f.d.c)
			Log.e(TAG, url + " failed: " + error.a() + " " + error.getMessage());
		return error;
	}

	private static class Task<T> extends com.lidroid.xutils.d.c<T> implements Runnable {
		final d method;
		final String url;
		final f params;
		final com.lidroid.xutils.d.a.d<T> callback;
		final Handler main = new Handler(Looper.getMainLooper());
		volatile boolean cancelled;
		volatile HttpURLConnection connection;
		volatile java.util.concurrent.Future<?> future;

		Task(d method, String url, f params, com.lidroid.xutils.d.a.d<T> callback) {
			this.method = method;
			this.url = url;
			this.params = params;
			this.callback = callback;
		}

		@Override
		public void a() {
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
				HttpURLConnection conn = send(method, url, params, this);
				final String body = read(conn);
				post(() -> callback.a(new h<T>((T) body)));
			} catch (final c e) {
				post(() -> callback.a(e, e.getMessage()));
			}
			post(() -> callback.c());
		}

		private String read(HttpURLConnection conn) throws c {
			try {
				return new i(conn).a();
			} catch (IOException e) {
				throw fail(new c(e), url);
			}
		}

		void progress(final long total, final long current) {
			post(() -> callback.a(total, current, true));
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

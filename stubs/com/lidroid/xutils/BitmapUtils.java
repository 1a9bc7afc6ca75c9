// Stand-in for xUtils 2's BitmapUtils, written from the app's calls. display(...) loads a local
// file path or an http(s) URL into an ImageView on a background thread, subsampled to about the
// config's size.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	/**
	 * The cache settings (disk cache path, memory and disk cache sizes) are accepted for the
	 * callers' sake: this stand-in keeps no cache and loads each image anew.
	 */
	public BitmapUtils(Context context, String diskCachePath, int memoryCacheSize, int diskCacheSize) {
	}

	public void display(View view, String uri, BitmapDisplayConfig config) {
		display(view, uri, config, new DefaultBitmapLoadCallBack());
	}

	/** listener is called on the main thread. */
	public void display(final View view, final String uri, final BitmapDisplayConfig config,
			final DefaultBitmapLoadCallBack listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		listener.onLoadStarted(view, uri, config);
		EXECUTOR.execute(() -> {
			boolean network = uri != null && (uri.startsWith("http://") || uri.startsWith("https://"));
			Bitmap loaded = null;
			try {
				loaded = decode(network ? download(uri) : readFile(uri), config);
			} catch (IOException e) {
				e.printStackTrace();
			}
			final Bitmap bitmap = loaded;
			main.post(() -> {
				// A failed load never reaches the listener: the stub puts the config's load-failed
				// drawable on the view itself. xUtils instead calls the callback's onLoadFailed,
				// whose default puts that drawable on the view.
				if (bitmap != null)
					listener.onLoadCompleted(view, uri, bitmap, config, BitmapLoadFrom.URI);
				else
					((ImageView) view).setImageDrawable(config.getLoadFailedDrawable());
			});
		});
	}

	private static byte[] download(String uri) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
		try {
			if (connection.getResponseCode() / 100 != 2)
				throw new IOException(uri + ": HTTP " + connection.getResponseCode());
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readFile(String path) throws IOException {
		if (path == null)
			throw new IOException("no image path");
		return readAll(new FileInputStream(path));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Decodes the image, halved in both sides (a power-of-two sample) as long as it stays at least
	 * the config's size, so no larger than needed for it.
	 */
	private static Bitmap decode(byte[] data, BitmapDisplayConfig config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= config.getBitmapMaxSize().getWidth()
				&& options.outHeight / (sample * 2) >= config.getBitmapMaxSize().getHeight())
			sample *= 2;
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}

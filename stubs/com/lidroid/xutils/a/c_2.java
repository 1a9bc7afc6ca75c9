// Stand-in for xUtils 2's bitmap display config (short name a.c_2), written from the app's calls:
// the drawable shown while loading (a(Drawable)), the one shown on failure (b(Drawable)) and the
// largest decode size (a(a.b.g)).
package com.lidroid.xutils.a;

import android.graphics.drawable.Drawable;

import com.lidroid.xutils.a.b.g;

public class c_2 {
	private Drawable loading;
	private Drawable failed;
	private g maxSize;

	public void a(Drawable loading) {
		this.loading = loading;
	}

	public void b(Drawable failed) {
		this.failed = failed;
	}

	public void a(g maxSize) {
		this.maxSize = maxSize;
	}

	public Drawable getLoadingDrawable() {
		return loading;
	}

	public Drawable getFailedDrawable() {
		return failed;
	}

	public g getMaxSize() {
		return maxSize;
	}
}

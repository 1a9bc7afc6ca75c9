// Stand-in for xUtils 2's RequestCallBack (short name d.a.d), written from the app's calls. g
// calls it on the main thread: b() at start, a(long, long, true) for upload progress, then a(h) on
// success or a(c, String) on failure, then c() at the end.
package com.lidroid.xutils.d.a;

public abstract class d<T> {

	public abstract void a(com.lidroid.xutils.c.c error, String msg);

	public abstract void a(com.lidroid.xutils.d.h<T> response);

	public void a(long total, long current, boolean isUploading) {
	}

	public void b() {
	}

	public void c() {
	}
}

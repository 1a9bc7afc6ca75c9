// Stand-in for xUtils 2's BitmapLoadFrom, written from the app's calls: where BitmapUtils loaded a
// bitmap from, passed to the load callback. This stand-in keeps no cache, so its loads all come
// from the URI, the one value it holds.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	URI
}

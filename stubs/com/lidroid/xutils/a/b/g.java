// Stand-in for xUtils 2's bitmap size (short name a.b.g), written from the app's calls: the
// largest width and height a loaded bitmap is decoded at.
package com.lidroid.xutils.a.b;

public class g {
	private final int width;
	private final int height;

	public g(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}

// Stand-in for the Weibo SDK class com.sina.weibo.sdk.api.WebpageObject (no Weibo client here): a
// web page to share. Its fields keep the SDK's short names: a the page URL, c its unique id, d the
// title, e the description, g the default text; a(Bitmap) sets the thumbnail (JPEG bytes).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
	public String a;
	public String c;
	public String d;
	public String e;
	public String g;
	public byte[] thumbData;

	public void a(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}

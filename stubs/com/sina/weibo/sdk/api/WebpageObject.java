// Stand-in for the Weibo SDK class com.sina.weibo.sdk.api.WebpageObject (no Weibo client here),
// written from the app's calls: a web page to share, with its URL (actionUrl), unique id
// (identify), title, description and default text; setThumbImage(Bitmap) sets the thumbnail (JPEG
// bytes).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
	public String actionUrl;
	public String identify;
	public String title;
	public String description;
	public String defaultText;
	public byte[] thumbData;

	public void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}

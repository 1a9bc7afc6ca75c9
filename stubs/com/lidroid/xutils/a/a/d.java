// Stand-in for xUtils 2's bitmap load callback (short name a.a.d), written from the app's calls.
// a_2 calls b(...) on the main thread when a load starts (shows the config's loading drawable) and
// a(...) when the bitmap is loaded (shows the bitmap). The views are ImageViews.
package com.lidroid.xutils.a.a;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.a.c_2;

public class d {

	public void a(View view, String uri, Bitmap bitmap, c_2 config, b from) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	public void b(View view, String uri, c_2 config) {
		((ImageView) view).setImageDrawable(config.getLoadingDrawable());
	}
}

// Stand-in for xUtils 2's view injection entry for activities (short name j), written from the
// app's calls. Injects against the activity's own views, after setContentView.
package com.lidroid.xutils;

import android.app.Activity;

public class j {

	public static void a(Activity activity) {
		ViewUtils.inject(activity, activity.getWindow().getDecorView());
	}
}

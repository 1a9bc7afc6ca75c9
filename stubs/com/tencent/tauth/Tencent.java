// Stand-in for the QQ SDK class com.tencent.tauth.Tencent (no QQ client here): shareToQQ sends
// nothing and answers the listener on the main thread as a client that finished the share
// (onComplete with {"ret":0}). onActivityResultData reads a client's activity result for a share:
// RESULT_OK completed, anything else cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	private Tencent() {
	}

	/**
	 * appId and context are ignored.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/**
	 * activity and params are ignored, so nothing is shared; the listener is answered on a later
	 * pass of the main loop, and onError or onCancel is never called from here.
	 */
	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(completed());
			}
		});
	}

	/**
	 * requestCode and data are not read, so a result from any request, not only a QQ share,
	 * reaches the listener.
	 */
	public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (resultCode == Activity.RESULT_OK) {
			listener.onComplete(completed());
		} else {
			listener.onCancel();
		}
	}

	private static JSONObject completed() {
		try {
			return new JSONObject().put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}

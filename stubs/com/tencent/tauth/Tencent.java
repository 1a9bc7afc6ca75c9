// Stand-in for the QQ SDK class com.tencent.tauth.Tencent (no QQ client here): shareToQQ sends
// nothing and answers the listener on the main thread as a client that finished the share
// (onComplete with {"ret":0}). A test's own call to setClientInstalled(false) makes it answer
// onError (no client), and setShareCancelled(true) onCancel; both stay until set back.
// onActivityResultData reads a client's activity result for the share request code 10103.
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
	private static final int REQUEST_QQ_SHARE = 10103;
	private static boolean clientInstalled = true;
	private static boolean shareCancelled = false;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public static void setClientInstalled(boolean installed) {
		clientInstalled = installed;
	}

	public static void setShareCancelled(boolean cancelled) {
		shareCancelled = cancelled;
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!clientInstalled) {
					listener.onError(new UiError(-1, "QQ client not installed", null));
				} else if (shareCancelled) {
					listener.onCancel();
				} else {
					listener.onComplete(completed());
				}
			}
		});
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_QQ_SHARE) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK) {
			listener.onComplete(completed());
		} else {
			listener.onCancel();
		}
		return true;
	}

	private static JSONObject completed() {
		try {
			return new JSONObject().put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}

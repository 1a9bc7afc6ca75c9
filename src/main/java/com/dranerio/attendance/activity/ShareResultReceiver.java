/*
 * Awards share integral when a WeChat share result broadcast arrives. It passes the activity's
 * stored shareType to addShareIntegral and then finishes the share screen. Broadcasts with any
 * other action are ignored.
 */
package com.dranerio.attendance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranerio.attendance.manager.ActivityStack;

/**
 * 增加分享积分 Add share integral Receiver
 * 
 */
class ShareResultReceiver extends BroadcastReceiver {

	final ShareActivity activity;

	ShareResultReceiver(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("BROAD_ACTION_WEIXIN_SHARE")) {
			activity.addShareIntegral(activity.shareType);
			ActivityStack.getInstance().finishActivity(activity.activity);
		}

	}

}

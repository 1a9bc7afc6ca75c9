/*
 * Closes the main screen's sliding menu when a broadcast with the action "actiion_sliding_menu"
 * arrives; if the menu is already hidden, or another action comes in, nothing changes.
 */
package com.dranerio.attendance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * @description: 侧边栏广播监听
 */
class SlidingMenuReceiver extends BroadcastReceiver {
	final MainActivity activity;

	SlidingMenuReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("actiion_sliding_menu")) {
			if (activity.slidingMenu.isMenuShowing()) {
				activity.slidingMenu.showContent();
			}
		}
	}

}

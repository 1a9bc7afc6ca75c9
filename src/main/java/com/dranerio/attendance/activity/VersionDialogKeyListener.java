/*
 * Key listener for a MainActivity dialog that swallows the search key and leaves every other key
 * to the dialog's normal handling.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 
 * @description: 对话框按键监听
 */
class VersionDialogKeyListener implements android.content.DialogInterface.OnKeyListener {
	final MainActivity activity;

	VersionDialogKeyListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes the search key so the dialog never sees it. Every other key
		// passes through.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			return false;
		}
	}
}

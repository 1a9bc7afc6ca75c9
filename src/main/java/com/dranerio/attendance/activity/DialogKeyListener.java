/*
 * Consumes the search key on the welcome error dialog by returning true, and lets every other key
 * through by returning false.
 */
package com.dranerio.attendance.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	final WelcomeActivity activity;

	DialogKeyListener(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return false;
	}
}

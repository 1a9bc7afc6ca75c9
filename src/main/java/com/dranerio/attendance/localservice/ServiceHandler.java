/*
 * Runs on the looper it is given; message 1 starts a token refresh on the service, and any other
 * code is ignored.
 */
package com.dranerio.attendance.localservice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {

	final AuthodService service;

	ServiceHandler(AuthodService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			service.refreshToken();
			break;
		}
		default: {

			break;

		}
		}

	}

}

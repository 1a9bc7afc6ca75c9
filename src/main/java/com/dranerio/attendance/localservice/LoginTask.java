/*
 * Runs one refresh cycle. doInBackground requests a token with the application's AuthParam, then
 * onPostExecute, on the main thread, stores and broadcasts the result and schedules the next cycle
 * on the service's handler.
 */
package com.dranerio.attendance.localservice;

import android.os.AsyncTask;

import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.cache.TokenStore;

import java.util.Date;

class LoginTask extends AsyncTask<Void, Void, ClientToken> {

	final AuthodService service;

	LoginTask(AuthodService service) {
		this.service = service;
	}

	protected ClientToken login(Void... params) {
		AttendApplication app = (AttendApplication) service.getApplication();
		AuthParam authParam = app.getAuthParam();
		return service.requestToken(authParam);
	}

	/**
	 * Example: expiresIn 3600 gives (3600 - 10) * 1000 = 3,590,000 ms, a refresh 10 s before
	 * expiry. A null token or expiresIn of 10 or less, which includes error tokens, is broadcast
	 * as type 2 and retried after 5000 ms.
	 */
	protected void handleToken(ClientToken data) {
		long delay = 0L;
		if (data != null && data.getExpiresIn() > 10) {
			data.setUpdateTime(new Date());
			delay = data.getExpiresIn() - 10;
			delay *= 1000;
			TokenStore.getInstance().setClientToken(data);
			service.broadcastLoginState(1, data);
		} else {
			service.broadcastLoginState(2, data);
			delay = 5000;
		}
		service.messageHandler.sendEmptyMessageDelayed(1, delay);

	}

	@Override
	protected ClientToken doInBackground(Void... params) {

		return login(params);
	}

	@Override
	protected void onPostExecute(ClientToken result) {
		handleToken(result);
	}

}

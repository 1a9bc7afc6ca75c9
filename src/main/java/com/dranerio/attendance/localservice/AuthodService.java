/*
 * Keeps a client token refreshed in the background as a started service that cannot be bound.
 * onStartCommand posts message 1 to a handler on the main looper, which calls refreshToken to
 * start a LoginTask. The task runs requestToken off the main thread, then stores and broadcasts
 * the result and posts the next message 1, so the cycle repeats. messageHandler and loginTask hold
 * the loop's state, and onDestroy clears both to stop it.
 */
package com.dranerio.attendance.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.util.Base64;
import com.dranerio.attendance.util.JSONUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.entity.StringEntity;

public class AuthodService extends Service {

	/**
	 * Bound to the main looper, so refreshToken and each AsyncTask it starts are created on the
	 * main thread; LoginTask posts its follow-up message here.
	 */
	Handler messageHandler = new ServiceHandler(this, Looper.getMainLooper());

	/**
	 * Sent only within this app's process; LoginTask uses type 1 for a stored token and 2 for a
	 * failed one, and data may then be null.
	 */
	final void broadcastLoginState(int type, ClientToken data) {
		Intent intent = new Intent("com.dranerio.attendance.login.state.action");
		intent.putExtra("type", type);
		intent.putExtra("data", data);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private String getTokenUrl() {
		AttendApplication app = (AttendApplication) getApplication();
		return app.getHost() + "/OAuth/Token";
	}

	/**
	 * Blocking HTTP POST, so it must run off the main thread, as LoginTask's doInBackground does.
	 * The token's code is 200 after a parsed reply, 500 on an encoding or I/O failure, or the
	 * HttpException's own code.
	 */
	public ClientToken requestToken(AuthParam authParam) {
		ClientToken token;
		try {
			RequestParams params = new RequestParams();
			// Joined as "id:secret" and Base64-encoded for HTTP Basic auth; getBytes uses the
			// platform default charset.
			String text = authParam.getClientId() + ":" + authParam.getClientSecret();
			// add header
			params.addHeader("Authorization",
					"Basic " + Base64.encode(text.getBytes()));
			params.addHeader("Content-Type",
					"application/x-www-form-urlencoded");
			StringEntity entity = new StringEntity(buildRequestBody(authParam),
					"UTF-8");
			params.setBodyEntity(entity);
			HttpUtils httpUtils = new HttpUtils();
			String url = getTokenUrl();
			String json = httpUtils.sendSync(HttpMethod.POST, url, params).readString();
			token = JSONUtils.fromJson(json, ClientToken.class);
			// Set after parsing, so it replaces any code the JSON carried.
			token.setCode(200);

		} catch (UnsupportedEncodingException e) {
			token = new ClientToken(500);
			e.printStackTrace();
		} catch (IOException e) {
			token = new ClientToken(500);
			e.printStackTrace();
		} catch (HttpException e) {
			Log.e("tag==HttpException", String.valueOf(e.getExceptionCode()));
			Log.e("tag==HttpException", String.valueOf(e.getMessage()));
			token = new ClientToken(e.getExceptionCode());
			e.printStackTrace();
		}
		return token;
	}

	/** The refresh under way, cancelled when the service is destroyed. */
	private LoginTask loginTask;

	public void refreshToken() {
		// Each call replaces the field, so onDestroy can cancel only the latest task.
		loginTask = new LoginTask(this);
		loginTask.execute(new Void[0]);
	}

	/**
	 * Example: grant type "password", user "a b", password "x&y" give
	 * "grant_type=password&username=a+b&password=x%26y". A null value becomes the text "null"
	 * through String.valueOf.
	 */
	public static String buildRequestBody(AuthParam authParam) {
		return String.format("grant_type=%s&username=%s&password=%s",
				encodeFormValue(authParam.getGrantType()),
				encodeFormValue(authParam.getUserName()),
				encodeFormValue(authParam.getPassword()));
	}

	// URL-encodes a form value so that characters such as '&', '=' or '+' survive
	private static String encodeFormValue(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this plain fallback is not expected to
			// run.
			return String.valueOf(value);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (messageHandler != null) {
			// Removes only queued what==1 messages. A LoginTask already running is cancelled, so
			// its onPostExecute, which would schedule the next refresh, never runs.
			messageHandler.removeMessages(1);
		}
		if (loginTask != null) {
			loginTask.cancel(true);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Clearing first keeps repeated starts from running several refresh chains side by side;
		// each start still refreshes at once.
		messageHandler.removeMessages(1);
		messageHandler.sendEmptyMessage(1);
		return super.onStartCommand(intent, flags, startId);
	}
}

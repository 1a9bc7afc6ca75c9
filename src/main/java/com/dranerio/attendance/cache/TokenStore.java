/*
 * Process-wide singleton that keeps a client token and a user token in memory. It also holds the
 * application context, which it uses to start and stop AuthodService. AttendApplication.init
 * supplies that context, so startService and stopService depend on that having run.
 */
package com.dranerio.attendance.cache;

import android.content.Context;
import android.content.Intent;

import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.localservice.AuthodService;

public class TokenStore {
	private static TokenStore instance;
	private com.dranerio.attendance.bean.ClientToken clientToken;
	private com.dranerio.attendance.bean.ClientToken userToken;
	/**
	 * Null until setAppContext is called; building the Intent and starting or stopping the service
	 * both use it.
	 */
	private Context appContext;

	private TokenStore() {

	}

	public static TokenStore getInstance() {
		// Created on the first call and kept for the life of the process, so the tokens last as
		// long as it does.
		if (instance == null) {
			instance = new TokenStore();
		}
		return instance;
	}

	public void setAppContext(Context appContext) {
		this.appContext = appContext;
	}

	public void setClientToken(ClientToken clientToken) {
		this.clientToken = clientToken;
	}

	public ClientToken getClientToken() {
		return clientToken;
	}

	public void setUserToken(ClientToken userToken) {
		this.userToken = userToken;
	}

	public void startService() {
		// Starting a service that is already running delivers another start command rather than a
		// second instance.
		Intent intent = new Intent(appContext, AuthodService.class);
		appContext.startService(intent);
	}

	public void stopService() {
		Intent intent = new Intent(appContext, AuthodService.class);
		appContext.stopService(intent);
	}

	public ClientToken getUserToken() {
		return userToken;
	}
}

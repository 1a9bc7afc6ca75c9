/*
 * Builds the app's process-wide state when it starts. On creation it reads two Base64-encoded
 * client values from the manifest meta-data into an AuthParam that uses the password grant. It
 * then gives the application context to TokenStore and only after that publishes itself as the
 * static instance. The host getters load server addresses from string resources on first use and
 * cache them.
 */
package com.dranerio.attendance;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.util.Base64;

public class AttendApplication extends Application {
	/**
	 * Assigned in onCreate after init() returns, so getInstance() returns null until onCreate has
	 * finished.
	 */
	private static AttendApplication instance;
	
	private String serviceHost;
	private String sourceHost;
	/**
	 * Stays null when the package meta-data can't be read, so callers of getAuthParam must allow
	 * for null.
	 */
	private AuthParam authParam;

	public static AttendApplication getInstance(){  
        return instance;  
    }
	
	public AuthParam getAuthParam() {
		return authParam;
	}
	
	/**
	 * 取得服务器地址
	 */
	public String getHost() {
		// isEmpty covers both null and "", so the resource is read on the first call and kept from
		// then on.
		if (TextUtils.isEmpty(serviceHost)) {
			serviceHost = getString(R.string.clientService);
		}
		return serviceHost;
	}
	
	public String getSourceHost(){
		if (TextUtils.isEmpty(sourceHost)) {
			sourceHost = getString(R.string.clientService_upload);
		}
		return sourceHost;
	}
	
	protected void init() {
		Bundle metaData = null;
		try {
			metaData = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (null != metaData) {
			authParam = new AuthParam();
			String applicationID = metaData.getString("com.dranerio.attendance.client.id", "");
			authParam.setClientId(new String(Base64.decode(applicationID)));
			String accessKey = metaData.getString("com.dranerio.attendance.client.secret", "");
			authParam.setClientSecret(new String(Base64.decode(accessKey)));
			authParam.setGrantType("password");
		}
		// TokenStore needs this context before its startService or stopService can be called.
		TokenStore.getInstance().setAppContext(getApplicationContext());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		init();
		instance = this;
	}

}

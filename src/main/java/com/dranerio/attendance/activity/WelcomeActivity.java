/*
 * Full-screen splash that checks the environment, starts a network location request and decides
 * how to log in. With no cached user, or no stored user name or password, it lets
 * AutoLoginRunnable move to the login screen after three seconds. Otherwise it starts the token
 * service and relies on the local login-state broadcast, which LoginStateReceiver turns into
 * LoginTask or a jump to login. A failed environment check shows an error dialog whose button
 * exits the app. Location fixes are saved to LocationCache until the screen pauses.
 */
package com.dranerio.attendance.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.LocationInfo;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.LocationCache;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.util.AppUtil;
import com.dranerio.attendance.util.ImageUtil;

public class WelcomeActivity extends BaseActivity implements AMapLocationListener {

	/**
	 * Created along with the activity, so the delayed runnable it posts runs on the main thread.
	 */
	Handler handler = new Handler();
	private LocationManagerProxy locationManager;
	/**
	 * Set in loadData; LoginStateReceiver, AutoLoginRunnable and onDestroy all unregister it
	 * through unregisterLoginReceiver.
	 */
	private BroadcastReceiver loginReceiver;
	private UserService userService;
	private LocationCache locationCache;

	@ViewInject(R.id.img)
	ImageView splashImage;

	/**
	 * 登录
	 * 
	 * @param userName
	 */
	void login(final String userName) {
		// Called by LoginStateReceiver after the account is saved; the task finishes this screen
		// on both success and failure.
		LoginTask task = new LoginTask(this, getUserService(), userName);
		task.execute(new Void[0]);
	}

	/**
	 * 其他错误处理
	 */
	private void showErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("");
		builder.setTitle("");
		// The dialog's only button goes to ExitDialogClickListener, which exits the app.
		builder.setPositiveButton(R.string.ok, new ExitDialogClickListener(this));

		final AlertDialog dialog = builder.create();
		// Together with the key listener, making the dialog non-cancelable leaves its button as
		// the only way out; back does not dismiss it.
		dialog.setCancelable(false);

		dialog.setOnKeyListener(new DialogKeyListener(this));

		dialog.show();
	}

	private void startLocation() {
		// With GPS disabled, fixes come from the network. Updates are requested with a minimum
		// time of 60 × 1000 ms and a minimum distance of 15.
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.setGpsEnable(false);
		locationManager.requestLocationData("", 60 * 1000, 15, this);
	}

	@Override
	public void setupLayout() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcome);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		splashImage.setImageBitmap(ImageUtil.readBitmap(activity, R.drawable.welcome_bg));
		if (!AppUtil.checkEnvironment(activity)) {
			showErrorDialog();
		} else {
			startLocation();

			AuthParam authParam = ((AttendApplication) getApplication()).getAuthParam();
			AccountUtil.loadAccount(getBaseContext(), authParam);

			if (getCurrentUser() == null || TextUtils.isEmpty(authParam.getUserName())
					|| TextUtils.isEmpty(authParam.getPassword())) {
				// The 3000 ms delay keeps the splash visible before AutoLoginRunnable rechecks the
				// account and switches to the login screen.
				handler.postDelayed(new AutoLoginRunnable(this), 3000);
			} else {
				TokenStore.getInstance().startService();
			}
		}
	}

	@Override
	public void loadData() {
		// The receiver is registered with the local broadcast manager only, for the login-state
		// action that LoginStateReceiver handles.
		loginReceiver = new LoginStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dranerio.attendance.login.state.action");
		LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
	}

	public UserService getUserService() {
		if (userService == null) {
			userService = new UserService(getApplicationContext());
		}
		return userService;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterLoginReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the splash cannot be closed while login is being decided; other keys
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only fixes whose error code is 0 are stored. Latitude and longitude are saved as strings
		// together with the address, city, city code and area code.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			getLocationCache().saveLocation(
					this,
					new LocationInfo(location.getAddress(), String.valueOf(location.getLatitude()), String
							.valueOf(location.getLongitude()), location.getCity(), location.getCityCode(), location
							.getAdCode()));
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location updates stop and the proxy is destroyed whenever the screen pauses; the null
		// check covers pauses before startLocation has run.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
	}

	final void unregisterLoginReceiver() {
		// The null check covers calls made before loadData has created the receiver.
		if (loginReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
		}
	}

	private LocationCache getLocationCache() {
		// Created on first fix and reused for all later saves.
		if (locationCache == null) {
			locationCache = new LocationCache();
		}
		return locationCache;
	}

}

/*
 * Base class for the app's screens. onCreate fixes the order of setup: no-title window, push onto
 * ActivityStack, setupLayout, xUtils view injection, then initData, initViews and loadData.
 * Injected views are therefore ready from initData onward, and setupLayout must set the content
 * view. It also shares helpers for the loading and failure views, a progress dialog, the
 * "dranerio" database and its stored user, and a locally registered picture receiver. onDestroy
 * unregisters that receiver and cancels pendingRequest.
 */
package com.dranerio.attendance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.receiver.GetPicturePathReceiver;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.view.LoadingDialog;
import com.dranerio.attendance.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Activity的基类，实现共用的图标和方法 <br>
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Set to this in onCreate before any subclass hook runs, so dialogs and database helpers can
	 * use it.
	 */
	public Activity activity;
	public LoadingDialog progressDialog;
	public Bundle savedState;
	public GetPicturePathReceiver pictureReceiver;
	/**
	 * Subclasses store their running HTTP request here so that onDestroy can cancel it.
	 */
	public com.lidroid.xutils.http.HttpHandler<String> pendingRequest;

	public abstract void setupLayout();

	/**
	 * The current layout must contain a view with id data_loading.
	 */
	public void setLoadingVisible(int visible) {
		findViewById(R.id.data_loading).setVisibility(visible);
	}

	public void fillFlowRequest(FlowCreateRequest fcr) {
		// Defaults to "0" and becomes "1" when the stored user's type is "0". Each getCurrentUser
		// call queries the database again, and all of them need a stored user.
		fcr.setApplicantStatus("0");
		if (getCurrentUser().getUserType().equals("0")){
			fcr.setApplicantStatus("1");
		}
		fcr.setCompanyId(getCurrentUser().getCompanyId());
		fcr.setCreatedUserId(getCurrentUser().getUserId());
		List<String> employeeIds = new ArrayList<String>();
		employeeIds.add(getCurrentUser().getEmployeeId());
		fcr.setEmployeeIds(employeeIds);
	}

	public void finishRefresh(PullToRefreshView view, boolean showProgress,
			boolean succeeded) {
		setLoadingVisible(View.GONE);
		// The failure view appears only when a load that showed the full loading view failed.
		if (showProgress && !succeeded) {
			setFailedVisible(View.VISIBLE);
		}
		// Both header and footer completion are called, so whichever refresh the user started is
		// ended.
		view.onHeaderRefreshComplete();
		view.onFooterRefreshComplete();
	}

	public void showProgress(String message) {
		// The dialog is created once and reused on later calls; every show also makes it
		// non-cancelable.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(activity);
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public void showResult(boolean success) {
		setLoadingVisible(View.GONE);
		// Unlike finishRefresh, any failure here shows the failure view.
		if (!success) {
			setFailedVisible(View.VISIBLE);
		}
	}

	public void initData() {
	}

	public void setFailedVisible(int visible) {
		// 访问网络失败
		View failed = (LinearLayout) findViewById(R.id.data_failed);
		failed.setVisibility(visible);
		// The click listener is attached only when the view is shown; hiding the view leaves the
		// earlier listener in place.
		if (visible == View.VISIBLE) {
			failed.setOnClickListener(new ActivityClickListener(this));
		}
	}

	public void setTopTitle(String title) {
		(((TextView) findViewById(R.id.top_title))).setText(title);
	}

	public abstract void initViews();

	public void setTopTitleRes(int resId) {
		(((TextView) findViewById(R.id.top_title))).setText(resId);
	}

	public abstract void loadData();

	public void dismissProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public void registerPictureReceiver() {
		pictureReceiver = new GetPicturePathReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("PICTURE");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				pictureReceiver, filter);
	}

	/**
	 * Returns null until registerPictureReceiver has run.
	 */
	public GetPicturePathReceiver getPictureReceiver() {
		if (pictureReceiver != null)
			return pictureReceiver;
		return null;
	}

	/**
	 * Does nothing when no view has focus, and any exception is ignored.
	 */
	public void hideKeyboard() {
		try {
			View currentFocus = getCurrentFocus();
			if (currentFocus != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(currentFocus.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}

	public DbUtils getDb() {
		// Opens a DbUtils for database "dranerio" on each call; AlarmScheduler opens the same
		// name.
		return DbUtils.create(activity, "dranerio");
	}

	public CloudUser getCurrentUser() {
		CloudUser currentUser = null;
		try {
			// The first CloudUser row is taken as the current user. The result is null when the
			// table is empty or the query fails.
			currentUser = getDb().findFirst(CloudUser.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return currentUser;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content is set, so it comes before
		// setupLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		this.savedState = savedInstanceState;
		ActivityStack.getInstance().push(activity);
		setupLayout();
		// Injection looks up views in the content view, so it must follow setupLayout.
		com.lidroid.xutils.ViewUtils.inject(activity);

		initData();
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters through LocalBroadcastManager, the same way registerPictureReceiver
		// registered it.
		if (pictureReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					pictureReceiver);
		}
		pictureReceiver = null;
		if(pendingRequest != null){
			pendingRequest.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes through ActivityStack, and then the default Back handling runs as well.
			ActivityStack.getInstance().finishActivity(activity);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void rebackClick(View view) {
		ActivityStack.getInstance().finishActivity(activity);
	}
}

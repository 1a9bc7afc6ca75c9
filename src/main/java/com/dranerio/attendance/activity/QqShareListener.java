/*
 * Receives the outcome of a QQ share from the Tencent SDK and shows a toast for cancel, success or
 * failure; on success it first awards 5 share points through the activity and then finishes the
 * share screen through the shared activity stack.
 */
package com.dranerio.attendance.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dranerio.attendance.R;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.ToastUtil;

class QqShareListener implements IUiListener {
	final ShareActivity activity;

	QqShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ToastUtil.show(activity.activity, R.string.errcode_cancel);
	}

	@Override
	public void onComplete(Object response) {
		activity.addShareIntegral(5);
		ToastUtil.show(activity.activity, R.string.errcode_success);
		ActivityStack.getInstance().finishActivity(activity.activity);
	}

	@Override
	public void onError(UiError error) {
		ToastUtil.show(activity.activity, R.string.errcode_fail);
	}
}

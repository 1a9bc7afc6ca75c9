/*
 * Upload callback for ApplyWorkLeaveActivity. onStart shows a progress message, and both onFailure
 * and onSuccess hide it before acting. A failure shows a toast and, on a 401, also opens the login
 * page. A success keeps the first returned path as attachmentPath, shows that image in uploadImage
 * and relabels the upload text for another attempt. onProgress and onFinish do nothing.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;
import android.view.View;

import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.http.ListRequestCallback;
import com.dranerio.attendance.image.BitmapUtilsHolder;
import com.dranerio.attendance.image.DisplayConfigs;
import com.dranerio.attendance.util.ToastUtil;

/**
 * Handles the attachment upload for ApplyWorkLeaveActivity. It stores the returned path and
 * previews the image.
 */
class WorkLeaveUploadListener implements ListRequestCallback {

	final ApplyWorkLeaveActivity activity;

	WorkLeaveUploadListener(ApplyWorkLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// This message is hidden again only in onFailure or onSuccess, because onFinish does
		// nothing.
		activity.showProgress("正在提交附件");
	}

	@Override
	public void onProgress(long count, long current) {
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String message) {
		activity.dismissProgress();
		// 401: session no longer valid, ask the user to log in again
		if (e.getExceptionCode() == 401) {
			activity.startActivity(new Intent(activity.activity,
					LoginActivity.class));
		}
		// Shown on every failure, including after the login screen opens.
		ToastUtil.show(activity.activity, "上传附件失败");
	}

	@Override
	public void onSuccess(WSListData<String> item) {
		activity.dismissProgress();
		// Null data and an empty list both count as failure. attachmentPath then keeps its earlier
		// value.
		if (item.getData() == null) {
			ToastUtil.show(activity.activity, "上传照片失败");
		} else if (item.getData().size() > 0) {
			// Only the first returned path is kept, and any others are ignored.
			activity.attachmentPath = item.getData().get(0);

			// The 20-pixel right padding is set only once an image is being shown.
			activity.uploadImage.setPadding(0, 0, 20, 0);
			activity.uploadImage.setVisibility(View.VISIBLE);
			// The preview is loaded from the path the server returned, using the shared bitmap
			// utilities and the app's display config.
			BitmapUtilsHolder.getBitmapUtils(activity.activity).display(
					activity.uploadImage, activity.attachmentPath,
					DisplayConfigs.getDisplayConfig(activity.activity));
			activity.uploadText.setText("重新上传");
		} else {
			ToastUtil.show(activity.activity, "上传照片失败");
		}
	}

	@Override
	public void onFinish() {
	}

}

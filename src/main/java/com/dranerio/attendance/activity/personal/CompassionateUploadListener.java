/*
 * Handles the upload callbacks for the compassionate leave attachment. The progress dialog opened
 * in onStart is closed by onSuccess and by onFailure. On success, the first returned path becomes
 * attachFilePath and is loaded into imgUpload, and the upload label changes to a re-upload prompt.
 * A missing or empty result list only shows a failure toast. onProgress and onFinish are empty.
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

class CompassionateUploadListener implements ListRequestCallback {
    final ApplyCompassionateLeaveActivity activity;

    CompassionateUploadListener(ApplyCompassionateLeaveActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.showProgress("正在提交附件");
    }

    public void onProgress(long total, long current) {
    }

    public void onSuccess(WSListData<String> data) {
        activity.dismissProgress();
        // A null list and an empty list lead to the same toast, and attachFilePath keeps any
        // earlier value.
        if (data.getData() == null) {
            ToastUtil.show(activity.activity, "上传照片失败");
        } else if (data.getData().size() > 0) {
            activity.attachFilePath = data.getData().get(0);
            activity.imgUpload.setPadding(0, 0, 20, 0);
            activity.imgUpload.setVisibility(View.VISIBLE);
            BitmapUtilsHolder.getBitmapUtils(activity.activity).display(activity.imgUpload, activity.attachFilePath, DisplayConfigs.getDisplayConfig(activity.activity));
            activity.tvUpload.setText("重新上传");
        } else {
            ToastUtil.show(activity.activity, "上传照片失败");
        }
    }

    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.dismissProgress();
        // When error.getExceptionCode() equals 401, the login screen opens. The failure toast still shows
        // afterwards.
        if (error.getExceptionCode() == 401) {
            activity.startActivity(new Intent(activity.activity, LoginActivity.class));
        }
        ToastUtil.show(activity.activity, "上传附件失败");
    }

    public void onFinish() {
    }
}

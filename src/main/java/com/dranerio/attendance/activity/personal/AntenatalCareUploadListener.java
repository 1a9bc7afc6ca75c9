/*
 * Receives the callbacks of an attachment upload for the antenatal care screen. onStart opens a
 * progress dialog that onSuccess and onFailure both close. onSuccess keeps the first returned path
 * as the screen's attachment and shows it as a thumbnail; a null or empty list only produces a
 * failure toast. onProgress and onFinish do nothing.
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

class AntenatalCareUploadListener implements ListRequestCallback {
    final ApplyAntenatalCareActivity activity;

    AntenatalCareUploadListener(ApplyAntenatalCareActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.showProgress("正在提交附件");
    }

    public void onProgress(long total, long current) {
    }

    public void onSuccess(WSListData<String> data) {
        activity.dismissProgress();
        // A null list and an empty list both end in the same toast, and attachPath keeps whatever
        // value it had before.
        if (data.getData() == null) {
            ToastUtil.show(activity.activity, "上传照片失败");
        } else if (data.getData().size() > 0) {
            // Only the first entry is used; the size check above keeps get(0) from running on an
            // empty list.
            activity.attachPath = data.getData().get(0);
            activity.uploadImage.setPadding(0, 0, 20, 0);
            activity.uploadImage.setVisibility(View.VISIBLE);
            BitmapUtilsHolder.getBitmapUtils(activity.activity).display(activity.uploadImage, activity.attachPath, DisplayConfigs.getDisplayConfig(activity.activity));
            activity.uploadText.setText("重新上传");
        } else {
            ToastUtil.show(activity.activity, "上传照片失败");
        }
    }

    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.dismissProgress();
        // When error.getExceptionCode() equals 401, the login screen opens. The failure toast shows in every
        // case.
        if (error.getExceptionCode() == 401) {
            activity.startActivity(new Intent(activity.activity, LoginActivity.class));
        }
        ToastUtil.show(activity.activity, "上传附件失败");
    }

    public void onFinish() {
    }
}

/*
 * Receives the result of uploading an attachment photo for the maternity-leave form. onStart shows
 * progress; onFailure clears it, sends the user to LoginActivity on HTTP 401 and toasts a failure;
 * onSuccess clears it and, when the server returns at least one path, stores the first as
 * attachFilePath and shows that image in imgUpload. Progress and finish events are ignored.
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

class MaternityPhotoUploadCallback implements ListRequestCallback {
    
    final ApplyMaternityLeaveActivity activity;
    
    MaternityPhotoUploadCallback(ApplyMaternityLeaveActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.showProgress("正在提交附件");
    }

    @Override
    public void onProgress(long total, long current) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        activity.dismissProgress();
        // A 401 opens the login screen but still falls through to the failure toast; the form
        // remains beneath it.
        if (e.getExceptionCode() == 401) {
            activity.startActivity(new Intent(activity.activity,
                    LoginActivity.class));
        }
        ToastUtil.show(activity.activity, "上传附件失败");
    }

    @Override
    public void onSuccess(WSListData<String> data) {
        activity.dismissProgress();
        if (data.getData() == null) {
            ToastUtil.show(activity.activity, "上传照片失败");
        } else {
            // A null list and an empty list both count as failure and leave any earlier
            // attachFilePath and preview untouched; with several paths only index 0 is kept.
            if (data.getData().size() > 0) {
                activity.attachFilePath = data.getData().get(0);
                activity.imgUpload.setPadding(0, 0, 20, 0);
                activity.imgUpload.setVisibility(View.VISIBLE);
                BitmapUtilsHolder.getBitmapUtils(activity.activity).display(
                        activity.imgUpload, activity.attachFilePath,
                        DisplayConfigs.getDisplayConfig(activity.activity)
                );
                activity.tvUpload.setText("重新上传");
            } else {
                ToastUtil.show(activity.activity, "上传照片失败");
            }
        }
    }

    @Override
    public void onFinish() {

    }
}

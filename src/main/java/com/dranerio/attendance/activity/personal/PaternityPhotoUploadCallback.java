/*
 * Handles the outcome of uploading an attachment photo from the paternity-leave form. Progress
 * shows at start and is cleared on both success and failure, and a 401 failure also opens
 * LoginActivity. A successful response whose list has a first entry sets attachFilePath, displays
 * that image in uploadImage and changes the label of uploadText; onProgress and onFinish do
 * nothing.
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

class PaternityPhotoUploadCallback implements ListRequestCallback {
    
    final ApplyPaternityLeaveActivity activity;
    
    PaternityPhotoUploadCallback(ApplyPaternityLeaveActivity activity) {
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
        // Only code 401 gets the login redirect; every failure, 401 included, ends with the same
        // toast.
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
            // Null data and an empty list are both treated as failure, so the earlier attachment
            // path and preview stay as they were; returned paths beyond the first are ignored.
            if (data.getData().size() > 0) {
                activity.attachFilePath = data.getData().get(0);
                activity.uploadImage.setPadding(0, 0, 20, 0);
                activity.uploadImage.setVisibility(View.VISIBLE);
                BitmapUtilsHolder.getBitmapUtils(activity.activity).display(
                        activity.uploadImage, activity.attachFilePath,
                        DisplayConfigs.getDisplayConfig(activity.activity)
                );
                activity.uploadText.setText("重新上传");
            } else {
                ToastUtil.show(activity.activity, "上传照片失败");
            }
        }
    }

    @Override
    public void onFinish() {
        
    }
}

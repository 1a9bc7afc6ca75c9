/*
 * Drives the photo upload on PositionAttendanceActivity: onStart shows a progress dialog, and
 * onFailure or onSuccess dismisses it, so onProgress and onFinish are left empty. When the
 * response holds a path, its first string becomes the activity's photoPath and is loaded into its
 * photo view. Every failure path ends in an upload-failed toast.
 */
package com.dranerio.attendance.activity.position;

import android.content.Intent;

import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.http.ListRequestCallback;
import com.dranerio.attendance.image.BitmapUtilsHolder;
import com.dranerio.attendance.image.DisplayConfigs;
import com.dranerio.attendance.image.ImageLoadCallback;
import com.dranerio.attendance.util.ToastUtil;

class PhotoUploadCallback implements ListRequestCallback {

    final PositionAttendanceActivity activity;
    PhotoUploadCallback(PositionAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress("正在提交照片");
    }

    @Override
    public void onProgress(long total, long current) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String errorMessage) {
        activity.dismissProgress();
        int code =error.getExceptionCode();
        // A 401 exception code also opens LoginActivity, but the failure toast below is still
        // shown after it.
        if(code==401){
            Intent intent =new Intent(activity.activity,LoginActivity.class);
            activity.startActivity(intent);
        }
        ToastUtil.show(activity.activity, "上传照片失败");
    }

    @Override
    public void onSuccess(WSListData<String> data) {
        activity.dismissProgress();
        if (data.getData() == null) {
            ToastUtil.show(activity.activity, "上传照片失败");
        } else if (data.getData().size() > 0) {
            activity.photoPath = data.getData().get(0);
            BitmapUtilsHolder.getBitmapUtils(activity.activity)
                    .display(activity.photoImage, activity.photoPath, DisplayConfigs.getDisplayConfig(activity.activity), new ImageLoadCallback(activity.deleteImage));
        } else {
            ToastUtil.show(activity.activity, "上传照片失败");
        }
    }

    @Override
    public void onFinish() {

    }
}

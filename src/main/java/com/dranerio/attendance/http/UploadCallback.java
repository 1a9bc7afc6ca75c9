/*
 * Adapts xUtils upload events to a ListRequestCallback: progress only while uploading, failure
 * with an empty message, and a successful reply turned into WSListData<String>. transferImage
 * creates it only with a non-null listener, so no null check is made on the listener.
 */
package com.dranerio.attendance.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.bean.manager.WSDataState;
import com.dranerio.attendance.util.JSONUtils;

class UploadCallback extends RequestCallBack<String> {
    final ImageUploader uploader;
    private final ListRequestCallback callback;

   UploadCallback(ImageUploader uploader, ListRequestCallback callback) {
        this.uploader = uploader;

        this.callback = callback;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (isUploading)
            callback.onProgress(total, current);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // The library's message is replaced by an empty string; details stay in the exception.
        callback.onFailure(e, "");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json=responseInfo.result;
        WSListData<String> wd=null;
        // A JSON object reply is parsed with the full generic type; any other text becomes a
        // RESULT_FAIL result built with that text.
        if(ApiClient.isJson(json))
        {
            wd=JSONUtils.fromJson(json,new WSListStringType(this));
        }
        else
        {
            wd=new WSListData<String>(WSDataState.RESULT_FAIL,json);
        }
        callback.onSuccess(wd);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void c() {
        callback.onFinish();
    }
}

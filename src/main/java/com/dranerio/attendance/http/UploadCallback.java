package com.dranerio.attendance.http;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.h;
import com.dranerio.attendance.bean.manager.WSListData;
import com.dranerio.attendance.util.JSONUtils;

class UploadCallback extends d<String> {
    final ImageUploader uploader;
    private final ListRequestCallback callback;

   UploadCallback(ImageUploader uploader, ListRequestCallback callback) {
        this.uploader = uploader;

        this.callback = callback;
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        if (isUploading)
            callback.onProgress(total, current);
    }

    @Override
    public void a(c e, String msg) {
        callback.onFailure(e, "");
    }

    @Override
    public void a(h<String> responseInfo) {
        String json=responseInfo.a;
        WSListData<String> wd=null;
        if(ApiClient.isJson(json))
        {
            wd=JSONUtils.fromJson(json,new WSListStringType(this));
        }
        else
        {
            wd=new WSListData<String>(500,json);
        }
        callback.onSuccess(wd);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        callback.onFinish();
    }
}

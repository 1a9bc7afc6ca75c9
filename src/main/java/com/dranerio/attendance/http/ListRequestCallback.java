package com.dranerio.attendance.http;

import com.lidroid.xutils.c.c;
import com.dranerio.attendance.bean.manager.WSListData;

public interface ListRequestCallback {
    void onStart();

    void onProgress(long total,long current);

    void onFailure(c e,String msg);

    void onSuccess(WSListData<String> data);

    void onFinish();
}

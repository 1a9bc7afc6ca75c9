/*
 * Receives upload events: start, progress as total and current, failure with an exception, the
 * parsed reply, and finish.
 */
package com.dranerio.attendance.http;

import com.lidroid.xutils.exception.HttpException;
import com.dranerio.attendance.bean.manager.WSListData;

public interface ListRequestCallback {
    void onStart();

    void onProgress(long total,long current);

    void onFailure(HttpException e,String msg);

    void onSuccess(WSListData<String> data);

    void onFinish();
}

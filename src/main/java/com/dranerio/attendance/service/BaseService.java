/*
 * Shared base for the web-service wrappers. It holds the context and the default page size, and
 * turns each reply's code into a boolean, a login redirect or a toast. Toasts go through a Handler
 * on the main looper, so checkResult can be called from a worker thread.
 */
package com.dranerio.attendance.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dranerio.attendance.activity.me.LoginActivity;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSDataState;

public class BaseService {


    /**
     * Default number of rows per page, which subclasses forward to paged queries. It is public and
     * can be changed per instance.
     */
    public int pageSize = 20;
    Context context;
    private Handler handler;

    public BaseService(Context context) {
        this.context = context;
    }

    /**
     * 子线程处理完，提交任务到主线程
     */
    public void postToMainThread(Runnable runnable) {
        getHandler().post(runnable);
    }

    /**
     * 显示toast
     *
     * @param duration {@link Toast#LENGTH_LONG},{@link Toast#LENGTH_SHORT}
     */
    public void showToast(String message, int duration) {
        this.postToMainThread(new ToastTask(this, message, duration));
    }

    // 200 is success; 401 opens the login screen; any other code shows the server message
    public boolean checkResult(WSData<?> data) {
        boolean result = false;

        // RESULT_FAIL and the default branch do the same thing, so an unlisted code is handled as
        // a failure and returns false.
        switch (data.getCode()) {
            case WSDataState.RESULT_OK:
                result = true;
                break;
            case WSDataState.CHECK_PASSWORD_FAIL:
                Intent intent = new Intent(context,LoginActivity.class);
                // The stored context need not be an Activity, and starting an activity from such a
                // context requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case WSDataState.RESULT_FAIL:
                showToast(data.getMessage(), Toast.LENGTH_SHORT);
                break;
            default:
                showToast(data.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
        return result;
    }

    public Handler getHandler() {
        if (handler == null) {
            // Created lazily on the main looper, so posted runnables run on the UI thread
            // whichever thread posts them.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}

/*
 * Runs a BaseService action off the UI thread: the action passed to the constructor is handed,
 * together with the execute parameters, to the subclass's runAction from doInBackground.
 */
package com.dranerio.attendance.manager;

import android.os.AsyncTask;

import com.dranerio.attendance.service.BaseService;

/**
 * @ClassName: AsyncActionTask
 * @Description: 基于公共AsyncTask、Action服务异步调用封装
 */
public abstract class AsyncActionTask<Action extends BaseService, Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
    private Action action;

    public AsyncActionTask(Action action) {
        this.action = action;
    }

    /**
     * Called on the AsyncTask background thread, so an implementation must not touch views.
     */
    protected abstract Result runAction(Action action, Params... params);

    @Override
    protected Result doInBackground(Params... params) {
        return runAction(action, params);
    }
}

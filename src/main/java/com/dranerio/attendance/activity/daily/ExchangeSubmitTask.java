/*
 * Submits an ExchangeRequest through IntegralService while a progress dialog is shown.
 * onPreExecute shows the progress, and runAction casts the service and calls exchange with the
 * request fixed at construction. showResult closes the progress and, on success, shows a toast and
 * finishes the activity through ActivityStack.
 */
package com.dranerio.attendance.activity.daily;

import com.dranerio.attendance.bean.param.ExchangeRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.IntegralService;
import com.dranerio.attendance.util.ToastUtil;

class ExchangeSubmitTask extends AsyncActionTask {
    final ExchangeActivity activity;

    private final ExchangeRequest request;

    ExchangeSubmitTask(ExchangeActivity activity, IntegralService service,
            ExchangeRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    protected Boolean doInBackground(IntegralService service, Void... params) {
        return service.exchange(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return doInBackground((IntegralService) service, (Void[]) params);
    }

    protected void showResult(Boolean success) {
        activity.dismissProgress();
        // On false the activity stays open with the progress gone, so the request can be submitted
        // again.
        if (success) {
            ToastUtil.show(activity.activity, "提交成功");
            ActivityStack.getInstance().finishActivity(activity.activity);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("正在提交...");
    }
}

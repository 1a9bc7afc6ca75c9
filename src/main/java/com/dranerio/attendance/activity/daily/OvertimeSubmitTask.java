/*
 * Submits an OvertimeRequest through OvertimeService behind a progress dialog. onPreExecute shows
 * the progress and doInBackground sends the request fixed at construction. showResult closes the
 * progress; on success it sets RESULT_OK, shows a toast and finishes the activity.
 */
package com.dranerio.attendance.activity.daily;

import android.app.Activity;

import com.dranerio.attendance.bean.param.OvertimeRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.OvertimeService;
import com.dranerio.attendance.util.ToastUtil;

class OvertimeSubmitTask extends AsyncActionTask {
    final OvertimeAddActivity activity;

    private final OvertimeRequest request;

    OvertimeSubmitTask(OvertimeAddActivity activity, OvertimeService service,
            OvertimeRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    protected Boolean doInBackground(OvertimeService service, Void... params) {
        return service.submitOvertime(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return doInBackground((OvertimeService) service, (Void[]) params);
    }

    protected void showResult(Boolean success) {
        activity.dismissProgress();
        // On false the screen stays open with the progress gone, so the same form can be submitted
        // again.
        if (success) {
            // The result is set before finishing so the activity that started this screen receives
            // RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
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

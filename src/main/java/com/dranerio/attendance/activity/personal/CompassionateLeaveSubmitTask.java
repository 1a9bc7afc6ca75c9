/*
 * Submits one compassionate leave request through LeaveService.createFlow and reports back on the
 * application screen. onPreExecute shows the submitting dialog, and runAction routes to
 * submitRequest with the request fixed in the constructor. onPostExecute casts the result to
 * Boolean for onSubmitted, which closes the dialog and, only when the call succeeded, shows a
 * success toast and finishes the activity.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

/** Submits compassionate leave application. */
class CompassionateLeaveSubmitTask extends AsyncActionTask {
    final ApplyCompassionateLeaveActivity activity;
    private final FlowCreateRequest request;

    CompassionateLeaveSubmitTask(ApplyCompassionateLeaveActivity activity, LeaveService service, FlowCreateRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    protected Boolean submitRequest(LeaveService service, Void... params) {
        return service.createFlow(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return submitRequest((LeaveService) service, (Void[]) params);
    }

    protected void onSubmitted(Boolean success) {
        // The dialog closes before the check, so a false result leaves the form open with no
        // toast.
        activity.dismissProgress();
        if (success) {
            ToastUtil.show(activity.activity, "提交成功");
            ActivityStack.getInstance().finishActivity(activity.activity);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onSubmitted((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress("正在提交...");
    }
}

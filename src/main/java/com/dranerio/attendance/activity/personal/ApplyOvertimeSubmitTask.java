/*
 * Submits an overtime application via LeaveService.createFlow, run through the AsyncActionTask
 * base with a submitting progress message shown beforehand; onPostExecute delegates the outcome to
 * onSubmitResult.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.util.ToastUtil;

class ApplyOvertimeSubmitTask extends AsyncActionTask<LeaveService, Void, Void, Boolean> {
    
    final ApplyOvertimeActivity activity;
    private final FlowCreateRequest request;
    
    ApplyOvertimeSubmitTask(ApplyOvertimeActivity activity, LeaveService service, FlowCreateRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Boolean runAction(LeaveService service, Void... voids) {
        return service.createFlow(request);
    }

    protected void onSubmitResult(Boolean result) {
        activity.dismissProgress();
        // On true the form closes through ActivityStack after a toast; on false only the progress
        // goes away and the overtime form stays open as filled in.
        if (result) {
            ToastUtil.show(activity.activity, "提交成功");
            ActivityStack.getInstance().finishActivity(activity.activity);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSubmitResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress("正在提交...");
    }
    
}

/*
 * Sends one antenatal care leave request to the leave service and reports the outcome on the
 * application screen. onPreExecute shows a submitting progress dialog. runAction forwards to
 * submitRequest, which calls createFlow with the request fixed at construction. onPostExecute
 * hands the Boolean result to onSubmitted, which closes the dialog and, on success, shows a toast
 * and finishes the screen's activity through ActivityStack.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

/** Submits antenatal care leave application. */
class AntenatalCareSubmitTask extends AsyncActionTask {
    final ApplyAntenatalCareActivity activity;
    private final FlowCreateRequest request;

    AntenatalCareSubmitTask(ApplyAntenatalCareActivity activity, LeaveService leaveService, FlowCreateRequest request) {
        super(leaveService);
        this.activity = activity;
        this.request = request;
    }

    protected Boolean submitRequest(LeaveService service, Void... params) {
        return service.createFlow(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        // The cast relies on the service passed to super being a LeaveService.
        return submitRequest((LeaveService) service, (Void[]) params);
    }

    protected void onSubmitted(Boolean success) {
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

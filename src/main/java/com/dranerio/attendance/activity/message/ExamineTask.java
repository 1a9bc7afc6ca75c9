/*
 * Submits an approve or return decision for one leave flow in the background. runAction casts the
 * base service to LeaveService and sends the prepared FlowCheckRequest through checkFlow.
 * onPreExecute shows a progress dialog without text, and handleExamineResult hides it again.
 */
package com.dranerio.attendance.activity.message;

import com.dranerio.attendance.bean.param.FlowCheckRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

class ExamineTask extends AsyncActionTask {

    final MessageDetailActvity activity;

    private final FlowCheckRequest request;

    private final boolean approve;

    ExamineTask(MessageDetailActvity activity, LeaveService service, FlowCheckRequest request, boolean approve) {
        super(service);
        this.activity = activity;
        this.request = request;
        this.approve = approve;
    }

    protected Boolean submitExamine(LeaveService service, Void... params) {
        return service.checkFlow(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return submitExamine((LeaveService) service, (Void[]) params);
    }

    protected void handleExamineResult(final Boolean result) {
        activity.dismissProgress();
        if (result) {
            // The approve flag only picks the toast text, because the request already carries the
            // decision.
            if (approve) {
                ToastUtil.show(activity.activity, "通过成功");
            } else {
                ToastUtil.show(activity.activity, "退回成功");
            }

            // On success the detail screen is finished through ActivityStack. On failure it stays
            // open and the buttons can be used again.
            ActivityStack.getInstance().finishActivity(activity.activity);
        }
    }

    @Override
    protected void onPostExecute(final Object result) {

        handleExamineResult((Boolean) result);

    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    };

}

/*
 * Submits a pass or return decision for one flow through LeaveService.checkFlow and then updates
 * ApprovalActivity's list. onPreExecute shows the activity's progress dialog. runAction forwards
 * to checkFlow with the request given at construction. onPostExecute hands the Boolean to
 * onCheckResult, which closes progress, removes the flow from the shared flowList and refreshes
 * the adapter.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.FlowCheckRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

class ApprovalCheckTask extends AsyncActionTask {
    private final FlowCheckRequest request;
    private final FlowInfoResponse flowInfo;
    private final boolean approve;
    final ApprovalActivity activity;

    ApprovalCheckTask(ApprovalActivity activity, LeaveService service, FlowCheckRequest flowCheckRequest, FlowInfoResponse info, boolean isApprove) {
        super(service);
        this.activity = activity;
        this.request = flowCheckRequest;
        this.flowInfo = info;
        this.approve = isApprove;
    }

    protected Boolean checkFlow(LeaveService service, Void... voids) {
        return service.checkFlow(this.request);
    }

    protected void onCheckResult(Boolean result) {
        this.activity.dismissProgress();
        // On a true result the decided flow leaves the activity's list; on false only the progress
        // dialog closes and no message is shown.
        if (result) {
            this.activity.flowList.remove(this.flowInfo);
            this.activity.adapter.notifyDataSetChanged();
            // If the list is now empty, pageIndex is reset to 1 and the first page is reloaded
            // with progress, so rows from later pages can still appear.
            if (this.activity.adapter.getCount() == 0) {
                this.activity.pageIndex = 1;
                this.activity.loadFlows(true, this.activity.pageIndex);
            }
            // The approve flag given at construction picks which of the two success toasts is
            // shown.
            if (this.approve) {
                ToastUtil.show(this.activity.activity, "通过成功");
            } else {
                ToastUtil.show(this.activity.activity, "退回成功");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        this.activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCheckResult((Boolean) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return checkFlow((LeaveService) service, (Void[]) params);
    }
}

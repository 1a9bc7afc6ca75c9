/*
 * Cancels one flow through LeaveService.cancelFlow and updates LeaveAloneActivity's flowInfos.
 * onPreExecute shows progress, and runAction forwards to cancelFlow. onPostExecute passes the
 * Boolean to onCancelResult, which closes progress. On success it also removes the flow, refreshes
 * the adapter and shows a success toast.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.FlowCancelRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

class LeaveAloneCancelTask extends AsyncActionTask {
    private final FlowCancelRequest request;
    /**
     * The item shown in the list; it is taken out of flowInfos with List.remove, which matches it
     * by equals.
     */
    private final FlowInfoResponse flowInfo;
    final LeaveAloneActivity activity;

    LeaveAloneCancelTask(LeaveAloneActivity activity, LeaveService service, FlowCancelRequest flowCancelRequest, FlowInfoResponse info) {
        super(service);
        this.activity = activity;
        this.request = flowCancelRequest;
        this.flowInfo = info;
    }

    protected Boolean cancelFlow(LeaveService service, Void... voids) {
        return service.cancelFlow(this.request);
    }

    protected void onCancelResult(Boolean result) {
        this.activity.dismissProgress();
        // A false result leaves the list unchanged and shows no message; only the progress dialog
        // is closed.
        if (result) {
            this.activity.flowInfos.remove(this.flowInfo);
            this.activity.adapter.notifyDataSetChanged();
            // When the list becomes empty, the page index is reset to 1 and a full reload runs
            // with progress.
            if (this.activity.adapter.getCount() == 0) {
                this.activity.pageIndex = 1;
                this.activity.loadFlows(true, this.activity.pageIndex);
            }
            ToastUtil.show(this.activity.activity, "撤销成功");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCancelResult((Boolean) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return cancelFlow((LeaveService) service, (Void[]) params);
    }
}

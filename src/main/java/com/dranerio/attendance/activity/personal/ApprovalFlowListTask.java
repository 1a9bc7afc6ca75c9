/*
 * Loads one page of flows via LeaveService.getLastCheckFlows and merges it into ApprovalActivity's
 * flowList. Page 1 replaces the list and builds a fresh ApprovalAdapter, and later pages append.
 * The paging state lives in the activity: pageIndex, the footer-refresh switch on refreshView, and
 * finishRefresh, which receives showProgress and whether the load succeeded. A null result counts
 * as a failed load.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.ApprovalAdapter;
import com.dranerio.attendance.bean.param.QueryLastCheckFlowRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

import java.util.List;

class ApprovalFlowListTask extends AsyncActionTask {
    private final QueryLastCheckFlowRequest request;
    /**
     * The page this task asks for; 1 means a fresh load that replaces the list, and any larger
     * value appends.
     */
    private final int pageIndex;
    /**
     * When true, the activity's loading view is shown before the call, and the flag is passed on
     * to finishRefresh.
     */
    private final boolean showProgress;
    final ApprovalActivity activity;

    ApprovalFlowListTask(ApprovalActivity activity, LeaveService service, QueryLastCheckFlowRequest queryLastCheckFlowRequest, int pageIndex, boolean showProgress) {
        super(service);
        this.activity = activity;
        this.request = queryLastCheckFlowRequest;
        this.pageIndex = pageIndex;
        this.showProgress = showProgress;
    }

    protected List<FlowInfoResponse> loadFlows(LeaveService service, Void... voids) {
        return service.getLastCheckFlows(this.request, this.pageIndex);
    }

    protected void onFlowsLoaded(List<FlowInfoResponse> result) {
        if (result != null) {
            // The list is cleared and refilled rather than replaced, so the new adapter and later
            // appends share the same list object.
            if (this.pageIndex == 1) {
                this.activity.flowList.clear();
                this.activity.flowList.addAll(result);
                this.activity.adapter = new ApprovalAdapter(this.activity.activity, this.activity.flowList);
                this.activity.listView.setAdapter(this.activity.adapter);
                // The divider shows only while rows exist, e.g. it is hidden for an empty first
                // page.
                if (this.activity.flowList.size() > 0) {
                    this.activity.dividerView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.dividerView.setVisibility(View.GONE);
                }
                // Paging is enabled only when the first page comes back full, e.g. 20 rows with a
                // page size of 20. A shorter first page turns it off.
                if (this.activity.flowList.size() >= this.activity.getRequestService().pageSize) {
                    this.activity.refreshView.setFooterRefresh(true);
                } else {
                    this.activity.refreshView.setFooterRefresh(false);
                }
            } else if (result.size() > 0) {
                this.activity.flowList.addAll(result);
            } else {
                ToastUtil.show(this.activity.activity, this.activity.getString(R.string.no_more_data));
                if (result.size() < this.activity.getRequestService().pageSize) {
                    this.activity.refreshView.setFooterRefresh(false);
                }
            }
            // Runs on every successful branch; on page 1 this wires the adapter just created back
            // to the activity.
            this.activity.adapter.setListener(this.activity);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.finishRefresh(this.activity.refreshView, this.showProgress, true);
            return;
        }
        // A later page that failed is asked for again by the next footer pull.
        if (this.pageIndex > 1) {
            this.activity.pageIndex = this.pageIndex - 1;
        }
        this.activity.finishRefresh(this.activity.refreshView, this.showProgress, false);
    }

    @Override
    protected void onPreExecute() {
        if (this.showProgress) {
            this.activity.setLoadingVisible(View.VISIBLE);
            this.activity.setFailedVisible(View.GONE);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onFlowsLoaded((List) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadFlows((LeaveService) service, (Void[]) params);
    }
}

/*
 * Loads one page of flows via LeaveService.getFlows into PersonalApplyActivity's flowInfoList.
 * Page 1 clears and refills the list and creates an ApplyRecordAdapter with the activity's
 * filterTag, and later pages append to the same list. The activity's pageIndex, the footer switch
 * on pullRefreshView and finishRefresh hold the paging state. A null result is treated as a failed
 * load.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.ApplyRecordAdapter;
import com.dranerio.attendance.bean.param.QueryFlowInfoRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

import java.util.List;

class PersonalApplyFlowListTask extends AsyncActionTask {
    private final QueryFlowInfoRequest request;
    /**
     * The page requested; 1 rebuilds the list and adapter, and larger values append.
     */
    private final int pageIndex;
    private final boolean showProgress;
    final PersonalApplyActivity activity;

    PersonalApplyFlowListTask(PersonalApplyActivity activity, LeaveService service, QueryFlowInfoRequest queryFlowInfoRequest, int pageIndex, boolean showProgress) {
        super(service);
        this.activity = activity;
        this.request = queryFlowInfoRequest;
        this.pageIndex = pageIndex;
        this.showProgress = showProgress;
    }

    protected List<FlowInfoResponse> loadFlows(LeaveService service, Void... voids) {
        return service.getFlows(this.request, this.pageIndex);
    }

    protected void onFlowsLoaded(List<FlowInfoResponse> result) {
        if (result != null) {
            // The list is refilled in place so the adapter built next shares the same list object
            // with later appends.
            if (this.pageIndex == 1) {
                this.activity.flowInfoList.clear();
                this.activity.flowInfoList.addAll(result);
                this.activity.adapter = new ApplyRecordAdapter(this.activity.activity, this.activity.flowInfoList, this.activity.filterTag);
                this.activity.listView.setAdapter(this.activity.adapter);
                // viewLine becomes visible when rows exist; an empty first page leaves it as it
                // was.
                if (this.activity.flowInfoList.size() > 0) {
                    this.activity.viewLine.setVisibility(View.VISIBLE);
                }
                // Footer paging turns on only for a full first page, e.g. 20 of 20; a page of 12
                // turns it off.
                if (this.activity.flowInfoList.size() >= this.activity.getApiClient().pageSize) {
                    this.activity.pullRefreshView.setFooterRefresh(true);
                } else {
                    this.activity.pullRefreshView.setFooterRefresh(false);
                }
            } else if (result.size() > 0) {
                this.activity.flowInfoList.addAll(result);
            } else {
                ToastUtil.show(this.activity.activity, this.activity.getString(R.string.no_more_data));
                if (result.size() < this.activity.getApiClient().pageSize) {
                    this.activity.pullRefreshView.setFooterRefresh(false);
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.finishRefresh(this.activity.pullRefreshView, this.showProgress, true);
            return;
        }
        // A later page that failed is asked for again by the next footer pull.
        if (this.pageIndex > 1) {
            this.activity.pageIndex = this.pageIndex - 1;
        }
        this.activity.finishRefresh(this.activity.pullRefreshView, this.showProgress, false);
    }

    @Override
    protected void onPreExecute() {
        // The loading view is shown and the failed view hidden only for loads with showProgress.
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

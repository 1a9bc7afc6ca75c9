/*
 * Loads one page of flows via LeaveService.getFlows and merges it into LeaveAloneActivity's
 * flowInfos, replacing the list on page 1 and appending on later pages. The activity owns the
 * paging state: pageIndex, the footer-refresh switch on pullRefreshView, and finishRefresh, which
 * receives showProgress and a success flag. Each successful load also sets the activity as the
 * adapter's revoke callback. A null result is treated as a failed load.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.LeaveAloneAdapter;
import com.dranerio.attendance.bean.param.QueryFlowInfoRequest;
import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

import java.util.List;

class LeaveAloneFlowListTask extends AsyncActionTask {
    private final QueryFlowInfoRequest request;
    /**
     * The page requested; 1 replaces the list and rebuilds the adapter, and larger values append.
     */
    private final int pageIndex;
    private final boolean showProgress;
    final LeaveAloneActivity activity;

    LeaveAloneFlowListTask(LeaveAloneActivity activity, LeaveService service, QueryFlowInfoRequest queryFlowInfoRequest, int pageIndex, boolean showProgress) {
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
            // Cleared and refilled in place, so the new LeaveAloneAdapter and any later appends
            // work on the same list object.
            if (this.pageIndex == 1) {
                this.activity.flowInfos.clear();
                this.activity.flowInfos.addAll(result);
                this.activity.adapter = new LeaveAloneAdapter(this.activity.activity, this.activity.flowInfos);
                this.activity.listView.setAdapter(this.activity.adapter);
                // lineView shows only when rows exist and is hidden for an empty first page.
                if (this.activity.flowInfos.size() > 0) {
                    this.activity.lineView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.lineView.setVisibility(View.GONE);
                }
                // Footer paging stays on only for a full first page; e.g. 5 rows against a
                // pageSize of 20 turns it off.
                if (this.activity.flowInfos.size() >= this.activity.getApiClient().pageSize) {
                    this.activity.pullRefreshView.setFooterRefresh(true);
                } else {
                    this.activity.pullRefreshView.setFooterRefresh(false);
                }
            } else if (result.size() > 0) {
                this.activity.flowInfos.addAll(result);
            } else {
                ToastUtil.show(this.activity.activity, this.activity.getString(R.string.no_more_data));
                if (result.size() < this.activity.getApiClient().pageSize) {
                    this.activity.pullRefreshView.setFooterRefresh(false);
                }
            }
            this.activity.adapter.setRevokeCallback(this.activity);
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
        // Without showProgress, the loading and failed views keep their current state.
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

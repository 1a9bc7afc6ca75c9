/*
 * Loads one page of original attendance logs via AttendanceLogService.getOriginalLogs and merges
 * it into OpenRecordActivity's records. Page 1 clears and refills the list and builds an
 * OpenRecordAdapter with the activity's filterTag, and later pages append. The activity's
 * pageIndex, the footer switch on pullRefreshView and finishRefresh carry the paging state between
 * tasks. A null result counts as a failed load.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.OpenRecordAdapter;
import com.dranerio.attendance.bean.param.OriginalAttLogRequest;
import com.dranerio.attendance.bean.response.OriginalAttLogResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.util.ToastUtil;

import java.util.List;

class OpenRecordListTask extends AsyncActionTask {
    private final OriginalAttLogRequest request;
    /**
     * The page requested; 1 means a fresh list, and higher pages are appended.
     */
    private final int pageIndex;
    private final boolean showProgress;
    final OpenRecordActivity activity;

    OpenRecordListTask(OpenRecordActivity activity, AttendanceLogService service, OriginalAttLogRequest originalAttLogRequest, int pageIndex, boolean showProgress) {
        super(service);
        this.activity = activity;
        this.request = originalAttLogRequest;
        this.pageIndex = pageIndex;
        this.showProgress = showProgress;
    }

    protected List<OriginalAttLogResponse> loadLogs(AttendanceLogService service, Void... voids) {
        return service.getOriginalLogs(this.request, this.pageIndex);
    }

    protected void onLogsLoaded(List<OriginalAttLogResponse> result) {
        if (result != null) {
            if (this.pageIndex == 1) {
                this.activity.records.clear();
                this.activity.records.addAll(result);
                // filterTag is read only here, when the adapter is created for page 1; appended
                // pages reuse that adapter.
                this.activity.adapter = new OpenRecordAdapter(this.activity.activity, this.activity.records, this.activity.filterTag);
                this.activity.listView.setAdapter(this.activity.adapter);
                // lineView is made visible when rows exist; this branch does not change it for an
                // empty first page.
                if (this.activity.records.size() > 0) {
                    this.activity.lineView.setVisibility(View.VISIBLE);
                }
                // Footer paging stays on only for a full first page, e.g. 20 rows at a pageSize of
                // 20; 19 rows turn it off.
                if (this.activity.records.size() >= this.activity.getApiClient().pageSize) {
                    this.activity.pullRefreshView.setFooterRefresh(true);
                } else {
                    this.activity.pullRefreshView.setFooterRefresh(false);
                }
            } else if (result.size() > 0) {
                this.activity.records.addAll(result);
            } else {
                // Empty later page: a no-more-data toast is shown, and the footer is turned off
                // whenever pageSize is positive.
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
        super.onPreExecute();
        // The base class setup runs first; the loading view is shown only for loads with
        // showProgress.
        if (this.showProgress) {
            this.activity.setLoadingVisible(View.VISIBLE);
            this.activity.setFailedVisible(View.GONE);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onLogsLoaded((List) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadLogs((AttendanceLogService) service, (Void[]) params);
    }
}

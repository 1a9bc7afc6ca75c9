/*
 * Loads one page of attendance logs via AttendanceLogService.getAttLogs into
 * PersonalRecordActivity's attLogs. Page 1 refills the list and creates a SearchRecordAdapter with
 * the activity's recordType and departmentShortName, and later pages append. Paging state is
 * shared with the activity through pageIndex, the footer switch on pullRefreshView and
 * finishRefresh. A null result counts as a failed load.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.SearchRecordAdapter;
import com.dranerio.attendance.bean.param.QueryAttLogRequest;
import com.dranerio.attendance.bean.response.AttLogResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.util.ToastUtil;

import java.util.List;

class PersonalRecordListTask extends AsyncActionTask {
    private final QueryAttLogRequest request;
    /**
     * The page requested; 1 replaces the list and adapter, and larger values append.
     */
    private final int pageIndex;
    private final boolean showProgress;
    final PersonalRecordActivity activity;

    PersonalRecordListTask(PersonalRecordActivity activity, AttendanceLogService service, QueryAttLogRequest queryAttLogRequest, int pageIndex, boolean showProgress) {
        super(service);
        this.activity = activity;
        this.request = queryAttLogRequest;
        this.pageIndex = pageIndex;
        this.showProgress = showProgress;
    }

    protected List<AttLogResponse> loadAttLogs(AttendanceLogService service, Void... voids) {
        return service.getAttLogs(this.request, this.pageIndex);
    }

    protected void onAttLogsLoaded(List<AttLogResponse> result) {
        if (result != null) {
            if (this.pageIndex == 1) {
                this.activity.attLogs.clear();
                this.activity.attLogs.addAll(result);
                // recordType and departmentShortName are read only when the adapter is built,
                // which happens on page 1 loads.
                this.activity.adapter = new SearchRecordAdapter(this.activity.activity, this.activity.attLogs, this.activity.recordType, this.activity.departmentShortName);
                this.activity.listView.setAdapter(this.activity.adapter);
                // lineView is shown when rows exist; an empty first page does not change it.
                if (this.activity.attLogs.size() > 0) {
                    this.activity.lineView.setVisibility(View.VISIBLE);
                }
                // Footer paging stays on only when the first page is full, e.g. 20 rows at a
                // pageSize of 20.
                if (this.activity.attLogs.size() >= this.activity.getApiClient().pageSize) {
                    this.activity.pullRefreshView.setFooterRefresh(true);
                } else {
                    this.activity.pullRefreshView.setFooterRefresh(false);
                }
            } else if (result.size() > 0) {
                this.activity.attLogs.addAll(result);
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
        // The loading and failed views change only for loads with showProgress.
        if (this.showProgress) {
            this.activity.setLoadingVisible(View.VISIBLE);
            this.activity.setFailedVisible(View.GONE);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onAttLogsLoaded((List) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadAttLogs((AttendanceLogService) service, (Void[]) params);
    }
}

/*
 * Loads overtime records for OvertimeDetailActivity and shows them in its list. onPreExecute
 * switches to the loading view and hides the failure view. doInBackground queries OvertimeService
 * with the request fixed at construction, and showResult installs an OvertimeDetailAdapter or
 * reports failure.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.dranerio.attendance.adapter.OvertimeDetailAdapter;
import com.dranerio.attendance.bean.param.QueryOvertimeRequest;
import com.dranerio.attendance.bean.response.OvertimeResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.OvertimeService;

import java.util.List;

class OvertimeDetailLoadTask extends AsyncActionTask {
    final OvertimeDetailActivity activity;

    private final QueryOvertimeRequest request;

    OvertimeDetailLoadTask(OvertimeDetailActivity activity,
            OvertimeService service, QueryOvertimeRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        // Narrows the generic service and params to the types doInBackground takes; the cast
        // assumes the OvertimeService passed to super.
        return doInBackground((OvertimeService) service, (Void[]) params);
    }

    protected List<OvertimeResponse> doInBackground(OvertimeService service,
            Void... params) {
        return service.getOvertimes(request);
    }

    protected void showResult(List<OvertimeResponse> overtimes) {
        // Null is the only failure case, and the raw cast in onPostExecute passes it through. An
        // empty list is shown as a success.
        if (overtimes != null) {
            activity.listView.setAdapter(new OvertimeDetailAdapter(activity.activity, overtimes));
            activity.showResult(true);
        } else {
            activity.showResult(false);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((List) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.setLoadingVisible(View.VISIBLE);
        activity.setFailedVisible(View.GONE);
    }
}

/*
 * Loads the current user's prizes for MyPrizesActivity. onPreExecute shows the loading view and
 * hides the failure view. doInBackground asks IntegralService for the prizes of the current user's
 * row id, and showResult installs a PrizeAdapter or reports failure.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.dranerio.attendance.adapter.PrizeAdapter;
import com.dranerio.attendance.bean.response.PrizeResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.IntegralService;

import java.util.List;

class PrizeLoadTask extends AsyncActionTask {
    final MyPrizesActivity activity;

    PrizeLoadTask(MyPrizesActivity activity, IntegralService integralService) {
        super(integralService);
        this.activity = activity;
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return doInBackground((IntegralService) service, (Void[]) params);
    }

    protected List<PrizeResponse> doInBackground(IntegralService service,
            Void... params) {
        // The user is read from the activity when the task runs, not when it is built.
        return service.getPrizes(activity.getCurrentUser().getUserRowId());
    }

    protected void showResult(List<PrizeResponse> prizes) {
        // Null means failure, and the raw cast in onPostExecute passes it through. An empty list
        // still shows as success.
        if (prizes != null) {
            activity.listView.setAdapter(new PrizeAdapter(activity.activity, prizes));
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

/*
 * Fetches the current user's integral ranking entries for RankingActivity and passes them to
 * showSummary. The user row id is read from the activity when the task runs. No loading or failure
 * views are touched, and a null result skips showSummary entirely.
 */
package com.dranerio.attendance.activity.daily;

import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.IntegralService;

import java.util.List;

class RankingLoadTask extends AsyncActionTask {
    final RankingActivity activity;

    RankingLoadTask(RankingActivity activity, IntegralService integralService) {
        super(integralService);
        this.activity = activity;
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return doInBackground((IntegralService) service, (Void[]) params);
    }

    protected List<IntegralRankResponse> doInBackground(
            IntegralService service, Void... params) {
        return service.getIntegralList(activity.getCurrentUser().getUserRowId());
    }

    protected void showResult(List<IntegralRankResponse> ranks) {
        if (ranks != null) {
            activity.showSummary(ranks);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((List) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}

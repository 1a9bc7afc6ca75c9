/*
 * Fetches grouped integral rankings for RankingActivity. doInBackground calls getRankGroups on
 * IntegralService, and showResult stores the groups in the activity's allRanks field before
 * calling showRankList. No loading or failure views are touched.
 */
package com.dranerio.attendance.activity.daily;

import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.IntegralService;

import java.util.List;

class RankingListLoadTask extends AsyncActionTask {
    final RankingActivity activity;

    RankingListLoadTask(RankingActivity activity, IntegralService integralService) {
        super(integralService);
        this.activity = activity;
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return doInBackground((IntegralService) service, (Void[]) params);
    }

    protected List<List<IntegralRankResponse>> doInBackground(
            IntegralService service, Void... params) {
        return service.getRankGroups(50);
    }

    protected void showResult(List<List<IntegralRankResponse>> allRanks) {
        // On null nothing changes: allRanks keeps its previous value and showRankList is not
        // called.
        if (allRanks != null) {
            activity.allRanks = allRanks;
            activity.showRankList();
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

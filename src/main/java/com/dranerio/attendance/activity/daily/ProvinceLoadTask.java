/*
 * Loads all provinces for AddPlaceActivity and fills its list with a ProvinceListAdapter.
 * onPreExecute shows the loading view and hides the failure view. doInBackground calls
 * getProvinces with no arguments, and showResult reports success or failure through the activity.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.dranerio.attendance.adapter.ProvinceListAdapter;
import com.dranerio.attendance.bean.response.ProvinceResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.RegionService;

import java.util.List;

class ProvinceLoadTask extends AsyncActionTask {
    final AddPlaceActivity activity;

    ProvinceLoadTask(AddPlaceActivity activity, RegionService regionService) {
        super(regionService);
        this.activity = activity;
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return doInBackground((RegionService) service, (Void[]) params);
    }

    protected List<ProvinceResponse> doInBackground(RegionService service,
            Void... params) {
        return service.getProvinces();
    }

    protected void showResult(List<ProvinceResponse> provinces) {
        // Only null counts as failure, and the raw cast in onPostExecute lets it through. An empty
        // list is installed and reported as success.
        if (provinces != null) {
            activity.listView.setAdapter(new ProvinceListAdapter(activity.activity, provinces));
            activity.showResult(true);
        } else {
            activity.showResult(false);
        }
    };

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

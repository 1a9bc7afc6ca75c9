/*
 * Loads the cities of one province for AddPlaceActivity and fills its list. onPreExecute shows the
 * loading view and hides the failure view. runAction forwards the service to doInBackground, which
 * asks RegionService for the cities. onPostExecute passes the list to showResult, which installs a
 * CityAdapter or reports failure.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;

import com.dranerio.attendance.adapter.CityAdapter;
import com.dranerio.attendance.bean.response.CityResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.RegionService;

import java.util.List;

class CityLoadTask extends AsyncActionTask {
    final AddPlaceActivity activity;

    private final String provinceId;

    CityLoadTask(AddPlaceActivity activity, RegionService regionService,
            String provinceId) {
        super(regionService);
        this.activity = activity;
        this.provinceId = provinceId;
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        // The casts assume the service is the RegionService given to super in the constructor.
        return doInBackground((RegionService) service, (Void[]) params);
    }

    protected List<CityResponse> doInBackground(RegionService service,
            Void... params) {
        // provinceId is fixed at construction, so another province needs a new task.
        return service.getCities(provinceId);
    }

    protected void showResult(List<CityResponse> cities) {
        // A null result counts as failure, and the raw List cast in onPostExecute passes null
        // through unchanged. An empty list still counts as success and shows an empty list.
        if (cities != null) {
            activity.listView.setAdapter(new CityAdapter(activity.activity, cities));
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

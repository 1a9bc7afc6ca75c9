/*
 * Fetches a list of QueryTrackResponse entries for a QueryTrackRequest from
 * AttendanceLogService.getTrack and hands a non-null list to
 * PersonalPositionDetailActivity.showTrack. No progress indicator is used; onPreExecute only runs
 * the base class's setup. A null result is dropped without any message to the user.
 */
package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.bean.param.QueryTrackRequest;
import com.dranerio.attendance.bean.response.QueryTrackResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.AttendanceLogService;
import com.dranerio.attendance.service.BaseService;

import java.util.List;

class PositionTrackTask extends AsyncActionTask {
    private final QueryTrackRequest request;
    final PersonalPositionDetailActivity activity;

    PositionTrackTask(PersonalPositionDetailActivity activity, AttendanceLogService service, QueryTrackRequest queryTrackRequest) {
        super(service);
        this.activity = activity;
        this.request = queryTrackRequest;
    }

    protected List<QueryTrackResponse> loadTrack(AttendanceLogService service, Void... voids) {
        return service.getTrack(this.request);
    }

    protected void onTrackLoaded(List<QueryTrackResponse> result) {
        // An empty but non-null list still reaches showTrack, so that method must handle the
        // zero-entry case.
        if (result != null) {
            this.activity.showTrack(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        onTrackLoaded((List) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadTrack((AttendanceLogService) service, (Void[]) params);
    }
}

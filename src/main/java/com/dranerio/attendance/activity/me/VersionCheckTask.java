/*
 * Fetches the latest version information through VersionService and offers an update when it
 * differs from the installed version. runAction casts the service and calls getVersion.
 * onVersionChecked compares the installed version name with the returned version and, on a
 * mismatch, stores the response on the activity and calls showUpdateInfo. A null response or a
 * matching version does nothing, and no progress is shown.
 */
package com.dranerio.attendance.activity.me;

import com.dranerio.attendance.bean.param.VersionRequest;
import com.dranerio.attendance.bean.response.VersionResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.VersionService;
import com.dranerio.attendance.util.AppUtil;

class VersionCheckTask extends AsyncActionTask {

    final VersionActivity activity;

    private final VersionRequest request;

    VersionCheckTask(VersionActivity activity, VersionService service, VersionRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    protected VersionResponse fetchVersion(VersionService service, final Void... args) {
        return service.getVersion(request);
    }

    @Override
    protected Object runAction(BaseService service, Object... args) {
        return fetchVersion((VersionService) service, (Void[]) args);
    }

    protected void onVersionChecked(final VersionResponse result) {
        // 判断版本号是否一致
        if (result != null) {
            // This is plain string inequality, not an ordering, so any different version string,
            // older or newer, brings up the prompt. A null returned version also counts as
            // different.
            if (!AppUtil.getVersionName(activity.activity).equals(
                    result.getVersion())) {
                // The response is set on the activity first, so it is there when showUpdateInfo
                // runs.
                activity.versionResponse = result;
                activity.showUpdateInfo();
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onVersionChecked((VersionResponse) result);
    }

    @Override
    protected void onPreExecute() {

    }
}

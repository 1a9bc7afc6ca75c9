/*
 * Loads the child departments of one parent id through OrgService.getChildDepartments and writes
 * the outcome into PersonalSummaryActivity. onPreExecute empties the page's childDepartments list,
 * runAction casts the service and calls loadDepartments, and onPostExecute passes the list to
 * onDepartmentsLoaded. The page's childDepartments must be non-null before the task starts,
 * because onPreExecute clears it without checking.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.bean.response.DepartmentResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.OrgService;

import java.util.List;

/**
 * Loads a department's child departments and shows the child-department entry when any exist.
 */
class ChildDepartmentLoadTask extends AsyncActionTask {
    private final String parentId;
    final PersonalSummaryActivity activity;

    ChildDepartmentLoadTask(PersonalSummaryActivity activity, OrgService service, String parentId) {
        super(service);
        this.activity = activity;
        this.parentId = parentId;
    }

    protected List<DepartmentResponse> loadDepartments(OrgService service, Void... voids) {
        return service.getChildDepartments(this.parentId);
    }

    protected void onDepartmentsLoaded(List<DepartmentResponse> result) {
        // A null or empty result keeps the list cleared and leaves the entry's visibility
        // unchanged.
        if (result != null && result.size() > 0) {
            this.activity.childDepartmentText.setVisibility(View.VISIBLE);
            // The returned list replaces the field itself, so the next run's onPreExecute clears
            // that same object.
            this.activity.childDepartments = result;
        }
    }

    @Override
    protected void onPreExecute() {
        // Clearing before the load means a failed or empty load leaves the page with no child
        // departments rather than the previous parent's list.
        this.activity.childDepartments.clear();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is treated as a list of DepartmentResponse, and a null result passes this
        // cast unchanged.
        onDepartmentsLoaded((List) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        // The service passed in must be an OrgService. The parent id comes from the field, not
        // from params.
        return loadDepartments((OrgService) service, (Void[]) params);
    }
}

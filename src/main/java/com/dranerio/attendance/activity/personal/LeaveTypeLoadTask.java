/*
 * Fetches the company's leave types for the current user and keeps only those whose code is not in
 * a fixed built-in list. It then opens ApplyCompassionateLeaveActivity with the kept types.
 * onPreExecute clears the activity's shared leaveTypes list before showing progress, so types from
 * an earlier run are not carried over. onLeaveTypesLoaded fills that list and either launches the
 * screen or shows a toast.
 */
package com.dranerio.attendance.activity.personal;

import android.content.Intent;

import com.dranerio.attendance.bean.response.LeaveTypeResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.util.ToastUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

class LeaveTypeLoadTask extends AsyncActionTask {
    private final int applyType;
    final PersonalApplyLeaveActivity activity;

    LeaveTypeLoadTask(PersonalApplyLeaveActivity activity, LeaveService service, int applyType) {
        super(service);
        this.activity = activity;
        this.applyType = applyType;
    }

    protected List<LeaveTypeResponse> loadLeaveTypes(LeaveService service, Void... voids) {
        return service.getLeaveTypes(this.activity.getCurrentUser().getCompanyId());
    }

    protected void onLeaveTypesLoaded(List<LeaveTypeResponse> result) {
        this.activity.dismissProgress();
        if (result != null) {
            // Codes excluded from the extra types. Matching uses exact, case-sensitive String
            // equality, so "Other" is dropped but "other" would be kept.
            String builtInCode = "PL,SL,AL,HJ,CJ,CJJ,PCJ,BRJ,TQJ,SJ,GSJ,Other,CL";
            List<String> builtInCodes = Arrays.asList(builtInCode.split(","));
            for (LeaveTypeResponse item : result) {
                if (!builtInCodes.contains(item.getLeaveCode())) {
                    this.activity.leaveTypes.add(item);
                }
            }
            // If any type remains, the next screen is launched with applyType and the filtered
            // list as extras; with none, a toast is shown instead.
            if (this.activity.leaveTypes.size() > 0) {
                Intent intent = new Intent(this.activity.activity, ApplyCompassionateLeaveActivity.class);
                intent.putExtra("TYPE_APPLYCOMPASSIONATELEAVE", this.applyType);
                // The cast compiles for any list; storing it in the Intent only works if the list
                // object and its items implement Serializable.
                intent.putExtra("Leaves", (Serializable) this.activity.leaveTypes);
                this.activity.startActivity(intent);
                return;
            }
            ToastUtil.show(this.activity.activity, "没有设置其他假别提示:HR未设置其它假别");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.leaveTypes.clear();
        this.activity.showProgress(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLeaveTypesLoaded((List) result);
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return loadLeaveTypes((LeaveService) service, (Void[]) params);
    }
}

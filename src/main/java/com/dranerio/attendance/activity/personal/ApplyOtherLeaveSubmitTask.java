package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.util.ToastUtil;

/**
 * Runs createFlow in the background. Progress shows meanwhile; on success a toast says so and the
 * form closes, while a refusal keeps it open (the service has shown the server's message).
 */
class ApplyOtherLeaveSubmitTask extends AsyncActionTask<LeaveService, Void, Void, Boolean> {
    
    final ApplyOtherLeaveActivity activity;
    private final FlowCreateRequest request;
    
    ApplyOtherLeaveSubmitTask(ApplyOtherLeaveActivity activity, LeaveService service, FlowCreateRequest request) {
        super(service);
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Boolean runAction(LeaveService service, Void... params) {
        return service.createFlow(request);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress("正在提交...");
    }

    @Override
    protected void onPostExecute(Boolean success) {
        activity.dismissProgress();
        if (success) {
            ToastUtil.show(activity.activity, "提交成功");
            ActivityStack.getInstance().finishActivity(activity.activity);
        }
    }
    
}

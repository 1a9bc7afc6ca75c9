package com.dranerio.attendance.activity.personal;

import com.dranerio.attendance.service.LeaveService;
import com.dranerio.attendance.bean.param.FlowCreateRequest;
import com.dranerio.attendance.manager.AsyncActionTask;

/**
 * Runs createFlow in the background only; no pre- or post-execute step is defined, so nothing on
 * screen changes when it ends.
 */
class ApplyOtherLeaveSubmitTask extends AsyncActionTask<LeaveService, Void, Void, Void> {
    
    final ApplyOtherLeaveActivity activity;
    private final FlowCreateRequest request;
    
    ApplyOtherLeaveSubmitTask(ApplyOtherLeaveActivity activity, LeaveService svr, FlowCreateRequest request) {
        super(svr);
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Void runAction(LeaveService helper, Void... params) {
        helper.createFlow(request);
        return null;
    }
    
}

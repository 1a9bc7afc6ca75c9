/*
 * Fetches the leave flow behind the message shown on MessageDetailActvity and fills that screen
 * with it. fetchFlowInfo reads the message's flag from the activity, so initData must set
 * activity.message before the task runs. The result is stored in flowInfo, which the examine and
 * picture click handlers read later.
 */
package com.dranerio.attendance.activity.message;

import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.service.BaseService;
import com.dranerio.attendance.service.LeaveService;

class LoadFlowInfoTask extends AsyncActionTask {

    final MessageDetailActvity activity;

    LoadFlowInfoTask(MessageDetailActvity activity, LeaveService service) {
        super(service);
        this.activity = activity;
    }

    protected FlowInfoResponse fetchFlowInfo(LeaveService service, Void... params) {
        return service.getFlowInfo(activity.message.getFlag());             
    }

    @Override
    protected Object runAction(BaseService service, Object... params) {
        return fetchFlowInfo((LeaveService) service, (Void[]) params);
    }

    protected void handleFlowInfo(final FlowInfoResponse flow) {
        activity.dismissProgress();
        // A null flow leaves flowInfo unset and the views unbound.
        if (flow != null) {
            activity.flowInfo = flow;
            activity.bindFlowInfo(flow);
        }
    }

    @Override
    protected void onPostExecute(final Object result) {
        handleFlowInfo((FlowInfoResponse) result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress("正在加载...");
    };
}

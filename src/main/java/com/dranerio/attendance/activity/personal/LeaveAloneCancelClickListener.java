/*
 * On click, asks LeaveAloneActivity to cancel the bound flow, then dismisses the confirmation
 * dialog. The cancel call comes first, so the dialog closes only after the cancellation has been
 * requested.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.view.ConfirmDialog;

class LeaveAloneCancelClickListener implements View.OnClickListener {
    private final FlowInfoResponse flowInfo;
    private final ConfirmDialog dialog;
    final LeaveAloneActivity activity;

    LeaveAloneCancelClickListener(LeaveAloneActivity activity, FlowInfoResponse flowInfoResponse, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.flowInfo = flowInfoResponse;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.cancelFlow(this.flowInfo);
        this.dialog.dismiss();
    }
}

/*
 * On click, asks ApprovalActivity to submit the bound flow with approve set to false, then
 * dismisses its ConfirmDialog. It matches ApprovalPassClickListener except for the false flag
 * passed to submitApproval.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.view.ConfirmDialog;

class ApprovalRejectClickListener implements View.OnClickListener {
    private final FlowInfoResponse flowInfo;
    private final ConfirmDialog dialog;
    final ApprovalActivity activity;

    ApprovalRejectClickListener(ApprovalActivity activity, FlowInfoResponse flowInfoResponse, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.flowInfo = flowInfoResponse;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitApproval(this.flowInfo, false);
        this.dialog.dismiss();
    }
}

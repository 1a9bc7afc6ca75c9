/*
 * On click, asks ApprovalActivity to submit the bound flow with approve set to true, then
 * dismisses the confirmation dialog. Submission is requested first, so the dialog is still showing
 * when submitApproval runs.
 */
package com.dranerio.attendance.activity.personal;

import android.view.View;

import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.view.ConfirmDialog;

class ApprovalPassClickListener implements View.OnClickListener {
    private final FlowInfoResponse flowInfo;
    private final ConfirmDialog dialog;
    final ApprovalActivity activity;

    ApprovalPassClickListener(ApprovalActivity activity, FlowInfoResponse flowInfoResponse, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.flowInfo = flowInfoResponse;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitApproval(this.flowInfo, true);
        this.dialog.dismiss();
    }
}

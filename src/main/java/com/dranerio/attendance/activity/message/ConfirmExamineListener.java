/*
 * Click handler for the examine dialog's positive button. It passes the flow and the decision to
 * MessageDetailActvity.examine, which builds the check request and starts ExamineTask, and then
 * closes the dialog.
 */
package com.dranerio.attendance.activity.message;

import android.view.View;

import com.dranerio.attendance.bean.response.FlowInfoResponse;
import com.dranerio.attendance.view.ConfirmDialog;

class ConfirmExamineListener implements View.OnClickListener {

    final MessageDetailActvity activity;

    private final FlowInfoResponse response;

    /**
     * True sends an approval, false a return.
     */
    private final boolean approve;

    private final ConfirmDialog dialog;

    ConfirmExamineListener(MessageDetailActvity activity, FlowInfoResponse response, boolean approve, ConfirmDialog dialog) {
        this.activity = activity;
        this.response = response;
        this.approve=approve;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.examine(response, approve);
        dialog.dismiss();
    }
}

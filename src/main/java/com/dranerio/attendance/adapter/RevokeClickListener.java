package com.dranerio.attendance.adapter;

import android.view.View;

import com.dranerio.attendance.bean.response.FlowInfoResponse;

class RevokeClickListener implements View.OnClickListener {
    final LeaveAloneAdapter adapter;

    RevokeClickListener(LeaveAloneAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Relies on the tag set in styleItem. setRevokeCallback must have been called first, or
     * this throws.
     */
    public void onClick(View v) {
        adapter.revokeCallback.onRevoke((FlowInfoResponse)v.getTag());
    }
}

/*
 * Callback that receives pass and return actions from approval rows.
 */
package com.dranerio.attendance.adapter;

import com.dranerio.attendance.bean.response.FlowInfoResponse;

public interface OnApprovalActionListener {
	public void onPass(FlowInfoResponse response);
	public void onBack(FlowInfoResponse response);
}

/*
 * Click handler for a row's pass button; it passes the row's record to the approval listener's
 * onPass.
 */
package com.dranerio.attendance.adapter;

import android.view.View;

import com.dranerio.attendance.bean.response.FlowInfoResponse;

class ThroughClickListener implements View.OnClickListener {
	private final FlowInfoResponse response;
	final ApprovalAdapter adapter;

	ThroughClickListener(ApprovalAdapter adapter,FlowInfoResponse response) {
		this.adapter = adapter;
		this.response = response;
	}

	@Override
	public void onClick(View v) {
		// The listener is looked up on the adapter when clicked; if none has been set, this throws
		// NullPointerException.
		adapter.listener.onPass(response);
	}
}

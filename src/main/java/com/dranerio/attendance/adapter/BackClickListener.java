/*
 * Click handler for a row's return button; it passes the row's record to the approval listener's
 * onBack.
 */
package com.dranerio.attendance.adapter;

import android.view.View;

import com.dranerio.attendance.bean.response.FlowInfoResponse;

class BackClickListener implements View.OnClickListener {
	private final FlowInfoResponse response;
	final ApprovalAdapter adapter;

	BackClickListener(ApprovalAdapter adapter,FlowInfoResponse response) {
		this.adapter = adapter;
		this.response = response;
	}

	@Override
	public void onClick(View v) {
		// The listener is read from the adapter at click time, so one set after binding still
		// receives the event; a null listener throws NullPointerException.
		adapter.listener.onBack(response);
	}
}

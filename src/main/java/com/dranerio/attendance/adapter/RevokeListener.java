/*
 * Callback that receives the application whose revoke button was tapped.
 */
package com.dranerio.attendance.adapter;

import com.dranerio.attendance.bean.response.FlowInfoResponse;

public interface RevokeListener {
    void onRevoke(FlowInfoResponse response);
}

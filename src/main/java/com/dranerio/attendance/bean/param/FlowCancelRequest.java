/*
 * Identifies a flow record by flowInfoId plus free-form attachInfo; FlowCheckRequest extends it,
 * so both fields also travel with approval requests.
 */
package com.dranerio.attendance.bean.param;

public class FlowCancelRequest {

    private String flowInfoId;
    private String attachInfo;

    public String getAttachInfo() {
        return attachInfo;
    }

    public String getFlowInfoId() {
        return flowInfoId;
    }

    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setFlowInfoId(String flowInfoId) {
        this.flowInfoId = flowInfoId;
    }
}

/*
 * Adds the approver's id and an approve/reject boolean to the inherited flow id and attachInfo.
 */
package com.dranerio.attendance.bean.param;

public class FlowCheckRequest extends FlowCancelRequest {

    private String approverId;
    private boolean isApprove;

    public String getApproverId() {
        return approverId;
    }

    /**
     * Because the pair is named isApprove/setApprove, JavaBeans introspection exposes the flag as
     * property approve; it defaults to false.
     */
    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

}

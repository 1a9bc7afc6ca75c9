/*
 * Request with three string ids for looking up an approver. Any id left unset stays null, since
 * the setters are the only way to fill the fields.
 */
package com.dranerio.attendance.bean.param;

/**
 * 查询最近的审批人
 */
public class QueryLastCheckFlowRequest {
    private String companyId; // 公司标识
    private String userId; // 用户标识
    private String approverId; // 审批人标识

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }
}

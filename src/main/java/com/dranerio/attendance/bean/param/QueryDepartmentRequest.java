/*
 * Department query body with company and user ids plus code and name filters. It has no getters,
 * so unset fields stay null and are read only through reflection.
 */
package com.dranerio.attendance.bean.param;

/**
 * 查询部门
 */
public class QueryDepartmentRequest {
    private String companyId; // 公司标识
    private String userId; // 用户标识
    private String deptCode; // 部门编号
    private String deptName; // 部门名称

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}

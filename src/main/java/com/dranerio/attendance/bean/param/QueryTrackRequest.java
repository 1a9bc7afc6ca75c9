/*
 * Holder for a per-day position-record lookup: company, employee code, requesting user and
 * attendance date, all kept as strings with no checks.
 */
package com.dranerio.attendance.bean.param;

/**
 * 查询员工的pos记录
 */
public class QueryTrackRequest {
    /**
     * attDate is plain text; no date format is enforced here.
     */
    private String attDate;
    private String companyId;
    private String employeeCode;
    private String userId;

    public String getAttDate() {
        return attDate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttDate(String attDate) {
        this.attDate = attDate;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

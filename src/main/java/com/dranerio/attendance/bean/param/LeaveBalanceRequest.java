/*
 * Query holder for leave balance: company, employee, month and leave type, all stored without
 * parsing or checks.
 */
package com.dranerio.attendance.bean.param;

public class LeaveBalanceRequest {
    private String companyId;
    //月份格式 2015-08
    private String month;
    //请假类型 0所有 1:事假 2:病假 3:带薪年假 4:婚假 5:陪产假 6:产检假 7:生育产假 8:流产产假 9:丧假 10:病伤假 11:工伤假 12:外出学习
    private int leaveType;
    private String employeeId;

    public String getCompanyId() {
        return companyId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public String getMonth() {
        return month;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * An unset leaveType stays at the int default 0, which the type list above treats as all
     * types.
     */
    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    /**
     * Month is kept as text; no format check happens here.
     */
    public void setMonth(String month) {
        this.month = month;
    }
}

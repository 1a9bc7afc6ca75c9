/*
 * Filter holder for searching approval flows. Every criterion is a String, so the numeric codes
 * for mainType and applicantStatus, including the negative "ignore" values, travel as text such as
 * "-1".
 */
package com.dranerio.attendance.bean.param;

/**
 * Only the implicit no-argument constructor exists, so all 13 criteria start null, which the field
 * notes treat as not applied for all but companyId and departmentId.
 */
public class QueryFlowInfoRequest {

    //代理人ID (如果不传或者为空值，则查询不代入此项)
    private String agentId;
    //申请人ID (如果不传或者为空值，则查询不代入此项)
    private String applicantId;
    //对外勤外出类流程的状态选择 1:自动打卡 0:非自动打卡 当查询为负数值是不代入此项
    private String applicantStatus;
    //流程所属单位ID
    private String companyId;
    //部门ID
    private String departmentId;
    //要查询的员工工号(支持分号为分隔符进行多个工号查询) (如果不传或者为空值，则查询不代入此项)
    private String employeeCode;
    //要查询的员工姓名(支持分号为分隔符进行多个姓名查询)(如果不传或者为空值，则查询不代入此项)
    private String employeeName;
    //搜索截止日期 (如果不传或者为空值，则查询不代入此项)
    private String endDate;
    //主类型：0--请假 1--加班 2--员工出差 3--外出 5--忘打卡 4--流程申请  (当查询为负数值时不代入此项)
    private String mainType;
    //原因类型（如果不传或者为空值，则查询不代入此项）
    private String reasonType;
    //搜索起始日期 (如果不传或者为空值，则查询不代入此项)
    private String startDate;
    //子类型ID (如果不传或者为空值，则查询不代入此项)
    private String subTypeId;
    //查询者ID (如果不传或者为空值，则查询不代入此项)
    private String userId;

    public String getAgentId() {
        return agentId;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getApplicantStatus() {
        return applicantStatus;
    }

    /**
     * Unlike most criteria, companyId and departmentId carry no note that an empty value is
     * skipped.
     */
    public String getCompanyId() {
        return companyId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMainType() {
        return mainType;
    }

    public String getReasonType() {
        return reasonType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubTypeId() {
        return subTypeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    /**
     * Follows the same negative-value convention as mainType; the other accepted codes are "0" and
     * "1".
     */
    public void setApplicantStatus(String applicantStatus) {
        this.applicantStatus = applicantStatus;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Several codes go in one string joined by semicolons, for example "A01;A02"; no splitting
     * happens here.
     */
    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    /**
     * Uses the same semicolon-joined form as employeeCode; the string is stored exactly as passed.
     */
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * Dates are text; nothing here parses them or checks that startDate is not after endDate.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * To skip this filter, pass a negative value as text, for example "-1"; the setter does not
     * check the value against the listed codes.
     */
    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubTypeId(String subTypeId) {
        this.subTypeId = subTypeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}

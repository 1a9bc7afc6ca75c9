package com.dranerio.attendance.bean.param;

/**
 * 按类别查询考勤明细
 */
public class QueryAttLogRequest {
    private String companyId; // 公司标识
    private String departmentId; // 部门标识
    private String employeeCode; // 员工工号
    private String employeeName; // 员工姓名
    private String startDate; // 开始日期
    private String endDate; // 结束日期
    private String typeId; // 考勤类别

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

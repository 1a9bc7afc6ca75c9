/*
 * Filter holder for an employee lookup with 22 String criteria. They cover organisation (company,
 * branch, department, position, role), identifiers (employee id and code, user id and row id, card
 * and ID-document numbers) and status fields. Each field starts null and each setter stores its
 * argument without validation, so callers set only the criteria they need.
 */
package com.dranerio.attendance.bean.param;

/**
 * Only the implicit no-argument constructor exists, so an instance is built empty and filled field
 * by field.
 */
public class QueryEmployeeRequest {
    private String branchId;
    private String cardNo;
    private String chineseName;
    private String companyId;
    private String defaultWorkClass;
    private String departmentId;
    private String employeeCode;
    /**
     * employeeId, employeeCode, userId and userRowId are separate fields; no method here keeps
     * them consistent with one another.
     */
    private String employeeId;
    private String employeeType;
    /**
     * Holds an identity-document number whose kind is given by idCardType.
     */
    private String idCardNo;
    private String idCardType;
    private String networkId;
    private String noConvDeptId;
    private String politicsStatus;
    private String positionId;
    private String registerId;
    private String roleId;
    private String titles;
    private String userId;
    private String userRowId;
    /**
     * This is a single String, not a List, so any number of row ids must be packed into it by the
     * caller; nothing here splits or joins them.
     */
    private String userRowIdList;
    private String workStatusType;

    public String getBranchId() {
        return branchId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDefaultWorkClass() {
        return defaultWorkClass;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNoConvDeptId() {
        return noConvDeptId;
    }

    public String getPoliticsStatus() {
        return politicsStatus;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getTitles() {
        return titles;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRowId() {
        return userRowId;
    }

    /**
     * Returns the packed string exactly as stored, or null when it was never set.
     */
    public String getUserRowIdList() {
        return userRowIdList;
    }

    public String getWorkStatusType() {
        return workStatusType;
    }

    /**
     * Like every setter here, this accepts null and empty strings unchanged.
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDefaultWorkClass(String defaultWorkClass) {
        this.defaultWorkClass = defaultWorkClass;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setNoConvDeptId(String noConvDeptId) {
        this.noConvDeptId = noConvDeptId;
    }

    public void setPoliticsStatus(String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets the single row id. The plural userRowIdList is a separate field, and no method links
     * the two.
     */
    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }

    /**
     * Overwrites any earlier value; there is no append, so building the packed list is up to the
     * caller.
     */
    public void setUserRowIdList(String userRowIdList) {
        this.userRowIdList = userRowIdList;
    }

    public void setWorkStatusType(String workStatusType) {
        this.workStatusType = workStatusType;
    }
}

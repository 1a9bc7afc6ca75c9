/*
 * Holds a reduced user record as eight String properties with plain getters and setters and no
 * validation. Every field, including createTime, is text and starts null.
 */
package com.dranerio.attendance.bean.response;

public class ShortUserResponse {

    private String companyId;
    private String createTime;
    private String departmentId;
    /**
     * The field names emplyeeCode, emplyeeId and suerRowId match their getter and setter names
     * exactly, so callers that look these properties up by name must use the same spelling.
     */
    private String emplyeeCode;
    private String emplyeeId;
    /**
     * suerRowId is a property separate from userId, and the class never derives one from the
     * other.
     */
    private String suerRowId;
    private String userId;
    private String userName;

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmplyeeCode() {
        return emplyeeCode;
    }

    public String getEmplyeeId() {
        return emplyeeId;
    }

    public String getSuerRowId() {
        return suerRowId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setEmplyeeCode(String emplyeeCode) {
        this.emplyeeCode = emplyeeCode;
    }

    public void setEmplyeeId(String emplyeeId) {
        this.emplyeeId = emplyeeId;
    }

    public void setSuerRowId(String suerRowId) {
        this.suerRowId = suerRowId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

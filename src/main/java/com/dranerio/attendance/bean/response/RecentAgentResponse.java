/*
 * Holds a recent agent entry as three String properties, agentId, chineseName and employeeCode.
 * Each is null until its setter runs and is stored exactly as passed in, with no checks.
 */
package com.dranerio.attendance.bean.response;

public class RecentAgentResponse {


    private String agentId;
    private String chineseName;
    private String employeeCode;

    public String getAgentId() {
        return agentId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
}

/*
 * Mutable holder for everything needed to start an approval flow: who creates it and on whose
 * behalf, its type and sub-type, the date and time range, duration, reason and the employees it
 * involves. Every value except employeeIds is kept as a String, so numeric codes such as mainType
 * or timeType must be compared as text. Nothing here parses dates or checks that the start comes
 * before the end.
 */
package com.dranerio.attendance.bean.param;

import java.util.List;

public class FlowCreateRequest {

    private String agentId;// 代理人ID
    /**
     * Holds the text code "0" or "1"; nothing here checks it against mainType.
     */
    private String applicantStatus;// 发起人对外勤外出流程状态的选择(仅用于外勤外出的流程:0--不自动签到打卡 1--自动签到打卡)
    private String attachFilePath;// 本地上传之后返回的相对路径
    private String attachInfo;// 附件信息
    private String createdUserId;// 创建人ID(对应UserRowId)
    /**
     * Unlike endTime, this field has no default, so it stays null until set.
     */
    private String endDate;
    /**
     * Defaults to 00:00 so an unset time still holds a usable value; nothing in this class
     * enforces the 15-minute rule on values passed to setEndTime.
     */
    private String endTime = "00:00";// 结束时间 //选值范围为15分钟的整数倍，默认00:00
    /**
     * Stored as text, so compare with "0".equals(...) rather than numerically.
     */
    private String mainType;// 流程主类型（0：请假，1：加班，2：员工出差，3：员工外出（忽略diffTime字段），4：流程申请，5：忘打卡）
    private String memoInfo;// 申请原因
    private String reasonType;// 主类型拼接后的原因值，本类型仅发起时使用
    private String startDate;// 日期
    /**
     * Uses the same default and the same unchecked rule as endTime.
     */
    private String startTime = "00:00";// 开始时间 //选值范围为15分钟的整数倍，默认00:00
    private String subject;// 流程申请标题
    private String subTypeId;// 子类型ID
    /**
     * Hours as text, for example "1.5". It is set independently of the start and end values, and
     * no method here computes one from the other.
     */
    private String sumHour;// 时长(以小时为单位)
    private String timeType;// 时间类型编号 （倒时时间类型，全天为0，上午为1，下午为2，其他时间种类类型为各子时间类型）
    private String companyId;
    /**
     * The three extendField values are opaque strings that pass through unchanged.
     */
    private String extendField1;
    private String extendField2;
    private String extendField3;
    /**
     * This is the only field that is not a String; the list reference is stored and returned as
     * is.
     */
    private List<String> employeeIds;// 流程涉及人

    public String getAgentId() {
        return agentId;
    }

    public String getApplicantStatus() {
        return applicantStatus;
    }

    public String getAttachFilePath() {
        return attachFilePath;
    }

    public String getAttachInfo() {
        return attachInfo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public List<String> getEmployeeIds() {
        return employeeIds;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtendField1() {
        return extendField1;
    }

    public String getExtendField2() {
        return extendField2;
    }

    public String getExtendField3() {
        return extendField3;
    }

    public String getMainType() {
        return mainType;
    }

    public String getMemoInfo() {
        return memoInfo;
    }

    public String getReasonType() {
        return reasonType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubTypeId() {
        return subTypeId;
    }

    public String getSubject() {
        return subject;
    }

    public String getSumHour() {
        return sumHour;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setApplicantStatus(String applicantStatus) {
        this.applicantStatus = applicantStatus;
    }

    public void setAttachFilePath(String attachFilePath) {
        this.attachFilePath = attachFilePath;
    }

    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this request; null
     * is accepted.
     */
    public void setEmployeeIds(List<String> employeeIds) {
        this.employeeIds = employeeIds;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtendField1(String extendField1) {
        this.extendField1 = extendField1;
    }

    public void setExtendField2(String extendField2) {
        this.extendField2 = extendField2;
    }

    public void setExtendField3(String extendField3) {
        this.extendField3 = extendField3;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setMemoInfo(String memoInfo) {
        this.memoInfo = memoInfo;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubTypeId(String subTypeId) {
        this.subTypeId = subTypeId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSumHour(String sumHour) {
        this.sumHour = sumHour;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}

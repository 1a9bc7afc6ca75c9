/*
 * Carries one application record (its applicant, dates, times, status, attachments and three spare
 * extension fields) as thirty String fields with getters and setters. Nothing is parsed, computed
 * or validated here: every value, including dates, times and the hour total, is stored and
 * returned as the exact text given.
 */
package com.dranerio.attendance.bean.response;

/**
 * No constructor is declared, so instances start with every field null and are filled through
 * setters; unlike several sibling classes it neither extends EntityBase nor implements
 * Serializable.
 */
public class FlowInfoResponse {
	private String  agentId;//代理人标识
	private String  applicantFlowId;//申请流水号
	private String  applicantId;//申请员工标识
	/**
	 * applicantStatus is free text; no set of allowed values is enforced here.
	 */
	private String  applicantStatus;//申请状态
	private String  attachFilePath;//附件路径
	private String  attachInfo;//附件信息
	private String  chineseName;//员工姓名
	private String  companyId;//公司标识
	private String  createdDateTime;//创建日期
	private String  createdUserId;//创建用户标识
	private String  deptName;//部门名称
	private String  employeeCode;//员工编号
	/**
	 * Dates and times are kept apart in startDate/startTime and endDate/endTime, and nothing
	 * checks that the end comes after the start.
	 */
	private String  endDate;//结束日期
	private String  endTime;//结束时间
	private String  englishName;//英文名称
	/**
	 * The three extension fields have no fixed meaning in this class and are stored like any other
	 * String.
	 */
	private String  extendField1;//扩展字段 1
	private String  extendField2;//扩展字段 2
	private String  extendField3;//扩展字段 3
	private String  lastModifyDateTime;//修改时间
	private String  mainType;//流程主类型
	private String  memoInfo;//备注信息
	private String  modifyUserId;//修改人
	/**
	 * reasonType is held as text, so any numeric id arrives as a String and compares by
	 * characters.
	 */
	private String  reasonType;//原因Id
	private String  startDate;//开始日期
	private String  startTime;//开始时间
	private String  subject;//申请主题
	private String  subTypeId;//流程子类型标识
	/**
	 * sumHour is a String here while AttLogResponse holds a double of the same name, so callers
	 * must parse it: Double.parseDouble("7.5") gives 7.5, and a null or empty value throws.
	 */
	private String  sumHour;//总小时数
	/**
	 * timeType is a String here but an int in LeaveTypeResponse, so matching the two needs a
	 * conversion.
	 */
	private String  timeType;//时间类型
	private String  userRowId;//用户标识
	
	public String getAgentId() {
		return agentId;
	}
	public String getApplicantFlowId() {
		return applicantFlowId;
	}
	public String getApplicantId() {
		return applicantId;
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
	public String getChineseName() {
		return chineseName;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCreatedDateTime() {
		return createdDateTime;
	}
	public String getCreatedUserId() {
		return createdUserId;
	}
	public String getDeptName() {
		return deptName;
	}
	public String getEmployeeCode() {
		return employeeCode;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getEnglishName() {
		return englishName;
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
	public String getLastModifyDateTime() {
		return lastModifyDateTime;
	}
	public String getMainType() {
		return mainType;
	}
	public String getMemoInfo() {
		return memoInfo;
	}
	public String getModifyUserId() {
		return modifyUserId;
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
	/**
	 * The accessors for subTypeId and subject appear in that order rather than field order, which
	 * has no effect on behaviour.
	 */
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
	public String getUserRowId() {
		return userRowId;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	public void setApplicantFlowId(String applicantFlowId) {
		this.applicantFlowId = applicantFlowId;
	}
	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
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
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
	public void setCreatedUserId(String createdUserId) {
		this.createdUserId = createdUserId;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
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
	public void setLastModifyDateTime(String lastModifyDateTime) {
		this.lastModifyDateTime = lastModifyDateTime;
	}
	public void setMainType(String mainType) {
		this.mainType = mainType;
	}
	public void setMemoInfo(String memoInfo) {
		this.memoInfo = memoInfo;
	}
	public void setModifyUserId(String modifyUserId) {
		this.modifyUserId = modifyUserId;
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
	/**
	 * Like every setter here, it stores the reference as given; a null is kept and later returned
	 * as null.
	 */
	public void setSumHour(String sumHour) {
		this.sumHour = sumHour;
	}
	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}
	public void setUserRowId(String userRowId) {
		this.userRowId = userRowId;
	}
	
	
	
}

/*
 * Carries one attendance record as plain mutable state: callers fill it through the setters and
 * read it back through the getters, and nothing is computed, checked or linked between fields.
 * Until set, the int and double fields read as 0 and the String fields as null, so a zero lateTime
 * cannot be told apart from one that was never filled.
 */
package com.dranerio.attendance.bean.response;

/**
 * No constructor is declared, so Java supplies the no-argument one, the only way to create an
 * instance; the class extends only Object and implements no interface.
 */
public class AttLogResponse {
   /**
    * absentTime and sumHour are double, so they can hold fractions, while the other time counts
    * such as earlyTime, lateTime and totalTime are int and hold only whole numbers.
    */
   private double absentTime;
   private String  attDate;
   private String  chineseName;
   private String  companyId;
   private String  defaultWorkClass;
   private String  departmentId;
   private String  deptRealId;
   private int  earlyTime;
   private String  employeeCode;
   private String  employeeId;
   /**
    * startTime and endTime are Strings, unlike the int signInTime and signOutTime below, so any
    * parsing or format rule is left to the caller.
    */
   private String  endTime;
   private String  englishName;
   private int  flowEndTime;
   private int  flowStartTime;
   private int  lateTime;
   private String  networkId;
   private int  shouldTime;
   private int  signInTime;
   private int  signOutTime;
   private String  spanSubType;
   private int  spanTime;
   private String  spanType;
   private String  startTime;
   /**
    * sumHour is not derived from totalTime or any other field; setting one leaves the others as
    * they were.
    */
   private double  sumHour;
   /**
    * timeSpanSequence is a String, so sorting records by it orders them by characters, not by
    * number: "10" sorts before "2".
    */
   private String  timeSpanSequence;
   private String  timeType;
   private int  totalTime;
   private String  userRowId;
   private String  workClassId;
   private String  workClassType;
   
   
public double getAbsentTime() {
	return absentTime;
}
public String getAttDate() {
	return attDate;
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
public String getDeptRealId() {
	return deptRealId;
}
public int getEarlyTime() {
	return earlyTime;
}
public String getEmployeeCode() {
	return employeeCode;
}
public String getEmployeeId() {
	return employeeId;
}
public String getEndTime() {
	return endTime;
}
public String getEnglishName() {
	return englishName;
}
public int getFlowEndTime() {
	return flowEndTime;
}
public int getFlowStartTime() {
	return flowStartTime;
}
public int getLateTime() {
	return lateTime;
}
public String getNetworkId() {
	return networkId;
}
public int getShouldTime() {
	return shouldTime;
}
public int getSignInTime() {
	return signInTime;
}
public int getSignOutTime() {
	return signOutTime;
}
public String getSpanSubType() {
	return spanSubType;
}
public int getSpanTime() {
	return spanTime;
}
public String getSpanType() {
	return spanType;
}
public String getStartTime() {
	return startTime;
}
public double getSumHour() {
	return sumHour;
}
public String getTimeSpanSequence() {
	return timeSpanSequence;
}
public String getTimeType() {
	return timeType;
}
public int getTotalTime() {
	return totalTime;
}
public String getUserRowId() {
	return userRowId;
}
public String getWorkClassId() {
	return workClassId;
}
public String getWorkClassType() {
	return workClassType;
}
/**
 * Setters store the given value as is, with no range or null check, so a negative time or a null
 * attDate passes through unchanged.
 */
public void setAbsentTime(double absentTime) {
	this.absentTime = absentTime;
}
public void setAttDate(String attDate) {
	this.attDate = attDate;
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
public void setDeptRealId(String deptRealId) {
	this.deptRealId = deptRealId;
}
public void setEarlyTime(int earlyTime) {
	this.earlyTime = earlyTime;
}
public void setEmployeeCode(String employeeCode) {
	this.employeeCode = employeeCode;
}
public void setEmployeeId(String employeeId) {
	this.employeeId = employeeId;
}
public void setEndTime(String endTime) {
	this.endTime = endTime;
}
public void setEnglishName(String englishName) {
	this.englishName = englishName;
}
public void setFlowEndTime(int flowEndTime) {
	this.flowEndTime = flowEndTime;
}
public void setFlowStartTime(int flowStartTime) {
	this.flowStartTime = flowStartTime;
}
public void setLateTime(int lateTime) {
	this.lateTime = lateTime;
}
public void setNetworkId(String networkId) {
	this.networkId = networkId;
}
public void setShouldTime(int shouldTime) {
	this.shouldTime = shouldTime;
}
public void setSignInTime(int signInTime) {
	this.signInTime = signInTime;
}
public void setSignOutTime(int signOutTime) {
	this.signOutTime = signOutTime;
}
public void setSpanSubType(String spanSubType) {
	this.spanSubType = spanSubType;
}
public void setSpanTime(int spanTime) {
	this.spanTime = spanTime;
}
public void setSpanType(String spanType) {
	this.spanType = spanType;
}
public void setStartTime(String startTime) {
	this.startTime = startTime;
}
public void setSumHour(double sumHour) {
	this.sumHour = sumHour;
}
public void setTimeSpanSequence(String timeSpanSequence) {
	this.timeSpanSequence = timeSpanSequence;
}
public void setTimeType(String timeType) {
	this.timeType = timeType;
}
public void setTotalTime(int totalTime) {
	this.totalTime = totalTime;
}
public void setUserRowId(String userRowId) {
	this.userRowId = userRowId;
}
public void setWorkClassId(String workClassId) {
	this.workClassId = workClassId;
}
public void setWorkClassType(String workClassType) {
	this.workClassType = workClassType;
}
   
}

/*
 * Holds one user account's details as mutable fields with getters and setters, and builds a
 * one-line text form of them in toString. It adds these fields to whatever EntityBase provides; no
 * method here validates input or derives one field from another.
 */
package com.dranerio.attendance.bean.response;

import com.dranerio.attendance.bean.EntityBase;

public class CloudUser extends EntityBase{

	private String userRowId;//WEB用户标识
	private String companyId;//公司标识
	private String userId;//用户标号
	/**
	 * userPwd is stored and returned exactly as set, with no transformation in this class.
	 */
	private String userPwd;//用户密码
	private String userType;//用户类型
	/**
	 * The boolean is read through isAllowLogin() and written through setAllowLogin(), so JavaBeans
	 * tools see a property named allowLogin, not isAllowLogin; it is false until set.
	 */
	private boolean isAllowLogin;//是否允许登录
	private String roleId;//角色标识
	private String createTime;//创建时间
	private String expiredOn;//到期日期
	private String userName;//用户昵称
	private String employeeId;//员工标识
	private String employeeCode;//员工号
	private String departmentId;//部门标识
	private String productType;//产品类型
	private String registerId;//雇员号
	/**
	 * visitType, checkInType and isAppAdmin are int flags kept apart from the boolean above; each
	 * starts at 0, and the getIsAppAdmin/setIsAppAdmin pair names that property isAppAdmin.
	 */
	private int visitType;//开放控制
	private int checkInType;//登录方式控制
	private int isAppAdmin;//App管理员状态
	

	public String getUserRowId() {
		return userRowId;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserPwd() {
		return userPwd;
	}
	public String getUserType() {
		return userType;
	}
	public boolean isAllowLogin() {
		return isAllowLogin;
	}
	public String getRoleId() {
		return roleId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getExpiredOn() {
		return expiredOn;
	}
	public String getUserName() {
		return userName;
	}
	public String getEmployeeId() {
		return employeeId;
	}
	public String getDepartmentId() {
		return departmentId;
	}
	public String getProductType() {
		return productType;
	}
	public String getRegisterId() {
		return registerId;
	}
	public void setUserRowId(String userRowId) {
		this.userRowId = userRowId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public void setAllowLogin(boolean isAllowLogin) {
		this.isAllowLogin = isAllowLogin;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setExpiredOn(String expiredOn) {
		this.expiredOn = expiredOn;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}
	public int getVisitType() {
		return visitType;
	}
	public int getCheckInType() {
		return checkInType;
	}
	public String getEmployeeCode() {
		return employeeCode;
	}
	public int getIsAppAdmin() {
		return isAppAdmin;
	}
	public void setVisitType(int visitType) {
		this.visitType = visitType;
	}
	public void setCheckInType(int checkInType) {
		this.checkInType = checkInType;
	}
	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}
	public void setIsAppAdmin(int isAppAdmin) {
		this.isAppAdmin = isAppAdmin;
	}
	/**
	 * Builds the text by string concatenation, so a null field prints as the word null; a fresh
	 * object gives userRowId=null and isAllowLogin=false. departmentId, visitType, checkInType and
	 * isAppAdmin are left out, and no superclass state is included.
	 */
	@Override
	public String toString() {
		return "CloudUser [userRowId=" + userRowId + ", companyId=" + companyId + ", userId=" + userId + ", userPwd="
				+ userPwd + ", userType=" + userType + ", isAllowLogin=" + isAllowLogin + ", roleId=" + roleId
				+ ", createTime=" + createTime + ", expiredOn=" + expiredOn + ", userName=" + userName + ", employeeId="
				+ employeeId + ", employeeCode=" + employeeCode + ", productType=" + productType + ", registerId="
				+ registerId + "]";
	}
	

	
}

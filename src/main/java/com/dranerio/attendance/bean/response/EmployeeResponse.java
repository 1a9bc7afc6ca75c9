/*
 * Holds one employee's identifiers and Chinese name as Strings, each reached through a getter and
 * setter with no checks; it extends EntityBase and is Serializable.
 */
package com.dranerio.attendance.bean.response;

import com.dranerio.attendance.bean.EntityBase;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every field starts null and is filled
 * through setters; with no serialVersionUID declared, the serialized ID is computed from the class
 * and shifts when fields change.
 */
public class EmployeeResponse extends EntityBase implements Serializable{

	private String chineseName;//员工中文名
	private String companyId;//公司标识
	private String departmentId;//部门标识
	private String employeeCode;//员工工号
	/**
	 * employeeId, employeeCode, userRowId and registerId are separate fields, and nothing here
	 * keeps them consistent with each other.
	 */
	private String employeeId;//员工标识
	private String userRowId;//系统用户标识
	private String networkId;//连网编号
	private String registerId;//雇员号
	private String branchId;//机构标识

	public String getChineseName() {
		return chineseName;
	}
	public String getCompanyId() {
		return companyId;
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
	public String getUserRowId() {
		return userRowId;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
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
	public void setUserRowId(String userRowId) {
		this.userRowId = userRowId;
	}
	public String getNetworkId() {
		return networkId;
	}
	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}
	public String getRegisterId() {
		return registerId;
	}
	public String getBranchId() {
		return branchId;
	}
	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	
	
	
}

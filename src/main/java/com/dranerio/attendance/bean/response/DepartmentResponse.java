/*
 * Holds one department's identifying and descriptive fields, all Strings, with getters, setters
 * and two constructors; it extends EntityBase and is marked Serializable.
 */
package com.dranerio.attendance.bean.response;

import com.dranerio.attendance.bean.EntityBase;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing a field changes it.
 */
public class DepartmentResponse extends EntityBase implements Serializable{

	private String companyId;
	private String departmentId;
	private String departmentType;
	private String deptCode;
	/**
	 * depth is a String, so comparing two depths compares characters, not numbers: "10" orders
	 * before "9".
	 */
	private String depth;
	private String descriptions;
	private String fatherId;
	private String functionType;
	private String positionId;
	private String respuserId;
	private String shortName;
	
	/**
	 * Declaring the two-argument constructor removes Java's implicit default one, so this empty
	 * constructor is what keeps no-argument creation possible; every field stays null.
	 */
	public DepartmentResponse() {
	}
	/**
	 * Sets only companyId and shortName; departmentId and the other fields stay null until their
	 * setters run.
	 */
	public DepartmentResponse(String companyId, String shortName) {
		this.companyId = companyId;
		this.shortName = shortName;
	}

	public String getCompanyId() {
		return companyId;
	}
	public String getDepartmentId() {
		return departmentId;
	}
	public String getDepartmentType() {
		return departmentType;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public String getDepth() {
		return depth;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public String getFatherId() {
		return fatherId;
	}
	public String getFunctionType() {
		return functionType;
	}
	public String getPositionId() {
		return positionId;
	}
	public String getRespuserId() {
		return respuserId;
	}
	public String getShortName() {
		return shortName;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public void setDepartmentType(String departmentType) {
		this.departmentType = departmentType;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public void setDepth(String depth) {
		this.depth = depth;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
	public void setFatherId(String fatherId) {
		this.fatherId = fatherId;
	}
	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}
	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}
	public void setRespuserId(String respuserId) {
		this.respuserId = respuserId;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
}

/*
 * Holds a leave type's code, short name and int timeType; it is Serializable and checks nothing.
 */
package com.dranerio.attendance.bean.response;

import java.io.Serializable;

public class LeaveTypeResponse implements Serializable{
	private String leaveCode;
	private String shortName;
	/**
	 * timeType starts at 0 until set, so an unset value looks the same as a real 0.
	 */
	private int timeType;
	
	public String getLeaveCode() {
		return leaveCode;
	}
	public String getShortName() {
		return shortName;
	}
	public int getTimeType() {
		return timeType;
	}
	public void setLeaveCode(String leaveCode) {
		this.leaveCode = leaveCode;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

}

/*
 * Holds four double leave amounts that are set and read independently of one another.
 */
package com.dranerio.attendance.bean.response;

public class LeaveBalanceResponse {
	private double applyNum;
	private double initNum;
	/**
	 * remnantNum is stored, not derived, so it need not equal initNum minus usedNum unless the
	 * caller sets it so.
	 */
	private double remnantNum;
	private double usedNum;
	
	public double getApplyNum() {
		return applyNum;
	}
	public double getInitNum() {
		return initNum;
	}
	public double getRemnantNum() {
		return remnantNum;
	}
	public double getUsedNum() {
		return usedNum;
	}
	public void setApplyNum(double applyNum) {
		this.applyNum = applyNum;
	}
	public void setInitNum(double initNum) {
		this.initNum = initNum;
	}
	public void setRemnantNum(double remnantNum) {
		this.remnantNum = remnantNum;
	}
	public void setUsedNum(double usedNum) {
		this.usedNum = usedNum;
	}
	
	
}

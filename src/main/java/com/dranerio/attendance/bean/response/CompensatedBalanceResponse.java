/*
 * Holds seven double hour totals that are set and read one by one; none is computed from the
 * others, and all start at 0.0.
 */
package com.dranerio.attendance.bean.response;

public class CompensatedBalanceResponse {
	private double adjustHour;
	private double CLHour;
	private double CLHour_Apply;
	private double lastRemnantHour;
	private double thisRemnantHour;
	private double wasteHour;
	private double oTHour;
	
	public double getAdjustHour() {
		return adjustHour;
	}
	public double getCLHour() {
		return CLHour;
	}
	public double getCLHour_Apply() {
		return CLHour_Apply;
	}
	public double getLastRemnantHour() {
		return lastRemnantHour;
	}
	public double getThisRemnantHour() {
		return thisRemnantHour;
	}
	public double getWasteHour() {
		return wasteHour;
	}
	/**
	 * Under the JavaBeans naming rule the getoTHour/setoTHour pair names the property oTHour.
	 */
	public double getoTHour() {
		return oTHour;
	}
	public void setAdjustHour(double adjustHour) {
		this.adjustHour = adjustHour;
	}
	/**
	 * The parameter name differs from the field CLHour only by case, so the plain assignment
	 * reaches the field without this; renaming the parameter to CLHour would make it assign to
	 * itself.
	 */
	public void setCLHour(double cLHour) {
		CLHour = cLHour;
	}
	public void setCLHour_Apply(double cLHour_Apply) {
		CLHour_Apply = cLHour_Apply;
	}
	public void setLastRemnantHour(double lastRemnantHour) {
		this.lastRemnantHour = lastRemnantHour;
	}
	public void setThisRemnantHour(double thisRemnantHour) {
		this.thisRemnantHour = thisRemnantHour;
	}
	public void setWasteHour(double wasteHour) {
		this.wasteHour = wasteHour;
	}
	public void setoTHour(double oTHour) {
		this.oTHour = oTHour;
	}
	
}

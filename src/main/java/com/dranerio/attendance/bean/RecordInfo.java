/*
 * One check-in record: a date, weekday, check time and late time. All are caller-formatted Strings
 * with no parsing, set by the constructor and changeable through setters.
 */
package com.dranerio.attendance.bean;

public class RecordInfo {

	private String date;
	private String week;
	private String checkTime;
	private String lateTime;

	/**
	 * Arguments are assigned in the order date, week, checkTime, lateTime; a swapped pair still
	 * compiles.
	 */
	public RecordInfo(String date, String week, String checkTime, String lateTime){
		this.date = date;
		this.week = week;
		this.checkTime = checkTime;
		this.lateTime = lateTime;
	}

	public String getCheckTime(){
		return checkTime;
	}

	public String getDate(){
		return date;
	}

	public String getLateTime(){
		return lateTime;
	}

	public String getWeek(){
		return week;
	}

	public void setCheckTime(String checkTime){
		this.checkTime = checkTime;
	}

	public void setDate(String date){
		this.date = date;
	}

	public void setLateTime(String lateTime){
		this.lateTime = lateTime;
	}

	public void setWeek(String week){
		this.week = week;
	}
}

/*
 * A plain holder for one application record with eight text values: a date, a weekday, a type, a
 * day count, a state, a process step, and a start and stop date. All are passed to the single
 * constructor and then read or replaced through getters and setters. Every field is a String, so
 * nothing is parsed or checked here. A day count or date keeps whatever text the caller supplied,
 * and any field may be null.
 */
package com.dranerio.attendance.bean;

public class ApplyRecordInfo {

    private String date;
    private String week;
    private String type;
    private String days;
    private String state;
    private String process;
    private String startDate;
    private String stopDate;

    /**
     * Arguments are assigned in the order given, so the two date strings come last, start before
     * stop. Because all eight are Strings, a misordered call still compiles.
     */
    public ApplyRecordInfo(String date, String week, String type, String days, String state, String process, String startDate, String stopDate){
        this.date = date;
        this.week = week;
        this.type = type;
        this.days = days;
        this.state = state;
        this.process = process;
        this.startDate = startDate;
        this.stopDate = stopDate;
    }

    public String getDate(){
        return date;
    }

    public String getDays(){
        return days;
    }

    public String getProcess(){
        return process;
    }

    public String getStartDate(){
        return startDate;
    }

    public String getState(){
        return state;
    }

    public String getStopDate(){
        return stopDate;
    }

    public String getType(){
        return type;
    }

    public String getWeek(){
        return week;
    }

    public void setDate(String date){
        this.date = date;
    }

    public void setDays(String days){
        this.days = days;
    }

    public void setProcess(String process){
        this.process = process;
    }

    public void setStartDate(String startDate){
        this.startDate = startDate;
    }

    public void setState(String state){
        this.state = state;
    }

    public void setStopDate(String stopDate){
        this.stopDate = stopDate;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setWeek(String week){
        this.week = week;
    }
}

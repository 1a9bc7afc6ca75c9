/*
 * Holds one opening record: a date, weekday and time, an open mode, an open state and an address.
 * All six fields are Strings set by one constructor and exposed through plain getters and setters.
 * Nothing is parsed, so the date and time keep whatever format the caller used.
 */
package com.dranerio.attendance.bean;

public class OpenRecordInfo {

    private String date;
    private String week;
    private String time;
    private String openMode;
    private String openState;
    private String openAddress;

    /**
     * Parameters are assigned in the order date, week, time, openMode, openState, openAddress.
     * Because all are Strings, a misordered call still compiles.
     */
    public OpenRecordInfo(String date, String week, String time, String openMode, String openState, String openAddress){
        this.date = date;
        this.week = week;
        this.time = time;
        this.openMode = openMode;
        this.openState = openState;
        this.openAddress = openAddress;
    }

    public String getDate(){
        return date;
    }

    public String getOpenAddress(){
        return openAddress;
    }

    public String getOpenMode(){
        return openMode;
    }

    public String getOpenState(){
        return openState;
    }

    public String getTime(){
        return time;
    }

    public String getWeek(){
        return week;
    }

    public void setDate(String date){
        this.date = date;
    }

    public void setOpenAddress(String openAddress){
        this.openAddress = openAddress;
    }

    public void setOpenMode(String openMode){
        this.openMode = openMode;
    }

    public void setOpenState(String openState){
        this.openState = openState;
    }

    public void setTime(String time){
        this.time = time;
    }

    public void setWeek(String week){
        this.week = week;
    }
}

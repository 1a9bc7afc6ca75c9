/*
 * Carries one leave record: a date and weekday, a leave day count, a leave state, a process state,
 * and a start and stop date. All seven values are Strings given to the one constructor and then
 * read or changed through getters and setters. Nothing is parsed or validated, so each field holds
 * exactly the text passed in, null included.
 */
package com.dranerio.attendance.bean;

public class LeaveAloneInfo {

    private String date;
    private String week;
    private String leaveDay;
    private String leaveState;
    private String processState;
    private String startDate;
    private String stopDate;

    /**
     * The seven String parameters are assigned by position, so leaveState must come before
     * processState and startDate before stopDate. A misordered call still compiles.
     */
    public LeaveAloneInfo(String date,String week,String leaveDay,String leaveState,String processState,String startDate,String stopDate){
        this.date = date;
        this.week = week;
        this.leaveDay = leaveDay;
        this.leaveState = leaveState;
        this.processState = processState;
        this.startDate = startDate;
        this.stopDate = stopDate;
    }

    public String getDate(){
        return date;
    }

    public String getLeaveDay(){
        return leaveDay;
    }

    public String getLeaveState(){
        return leaveState;
    }

    public String getProcessState(){
        return processState;
    }

    public String getStartDate(){
        return startDate;
    }

    public String getStopDate(){
        return stopDate;
    }

    public String getWeek(){
        return week;
    }

    public void setDate(String date){
        this.date = date;
    }

    public void setLeaveDay(String leaveDay){
        this.leaveDay = leaveDay;
    }

    public void setLeaveState(String leaveState){
        this.leaveState = leaveState;
    }

    public void setProcessState(String processState){
        this.processState = processState;
    }

    public void setStartDate(String startDate){
        this.startDate = startDate;
    }

    public void setStopDate(String stopDate){
        this.stopDate = stopDate;
    }

    public void setWeek(String week){
        this.week = week;
    }
}

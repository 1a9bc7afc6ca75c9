/*
 * Holds one leave entry for approval: the leave date, time and weekday, the employee's job number,
 * name and department, and the leave amount with its start and stop. All nine values are Strings,
 * set through one constructor and exposed through getters and setters. Nothing is parsed or
 * validated, so each value keeps the caller's format, or null.
 */
package com.dranerio.attendance.bean;

public class ApprovalInfo {
    private String leaveDate;
    private String leaveTime;
    private String leaveWeek;
    private String jobNumber;
    private String name;
    private String department;
    private String leaveNum;
    private String leaveStart;
    private String leaveStop;

    /**
     * The fourth parameter, spelled jonNumber, is stored in jobNumber and returned by
     * getJobNumber. Because every parameter is a String, swapping two arguments compiles without
     * error, so callers must keep this exact order.
     */
    public ApprovalInfo(String leaveDate, String leaveTime, String leaveWeek, String jonNumber, String name, String department, String leaveNum, String leaveStart, String leaveStop){
        this.leaveDate = leaveDate;
        this.leaveTime = leaveTime;
        this.leaveWeek = leaveWeek;
        this.jobNumber = jonNumber;
        this.name = name;
        this.department = department;
        this.leaveNum = leaveNum;
        this.leaveStart = leaveStart;
        this.leaveStop = leaveStop;
    }

    public String getDepartment(){
        return department;
    }

    public String getJobNumber(){
        return jobNumber;
    }

    public String getLeaveDate(){
        return leaveDate;
    }

    public String getLeaveNum(){
        return leaveNum;
    }

    public String getLeaveStart(){
        return leaveStart;
    }

    public String getLeaveStop(){
        return leaveStop;
    }

    public String getLeaveTime(){
        return leaveTime;
    }

    public String getLeaveWeek(){
        return leaveWeek;
    }

    public String getName(){
        return name;
    }

    public void setDepartment(String department){ this.department = department; }

    public void setJobNumber(String jobNumber){ this.jobNumber = jobNumber; }

    public void setLeaveDate(String leaveDate){ this.leaveDate = leaveDate; }

    /**
     * These setters take parameters with capitalised names, but each still assigns the matching
     * lower-case field, so getLeaveNum and the others return what was set.
     */
    public void setLeaveNum(String LeaveNum){ this.leaveNum = LeaveNum; }

    public void setLeaveStart(String LeaveStart){ this.leaveStart = LeaveStart; }

    public void setLeaveStop(String LeaveStop){ this.leaveStop = LeaveStop; }

    public void setLeaveTime(String LeaveTime){ this.leaveTime = LeaveTime; }

    public void setLeaveWeek(String LeaveWeek){ this.leaveWeek = LeaveWeek; }

    public void setName(String Name){ this.name = Name; }
}

/*
 * Holder for submitting one overtime record: user, start and end times, type and reason, all
 * stored as given.
 */
package com.dranerio.attendance.bean.param;

/**
 * 加班请求类
 */
public class OvertimeRequest {
    private String content;//内容(加班理由)
    /**
     * Start and end times are plain strings; this class neither parses them nor checks their
     * order.
     */
    private String endTime; //结束时间
    /**
     * An unset type stays 0, the normal-overtime code, because an int cannot be null.
     */
    private int overtimeType;//加班类型 0正常加班，1周末加班，2节假日加班
    private String startTime;//开始时间
    private String userRowId;//用户id

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOvertimeType() {
        return overtimeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserRowId() {
        return userRowId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOvertimeType(int overtimeType) {
        this.overtimeType = overtimeType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }
}

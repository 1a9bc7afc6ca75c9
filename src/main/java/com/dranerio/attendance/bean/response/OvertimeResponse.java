/*
 * Read-only overtime record: the reason, the start and end times as strings, the length in hours
 * as a double so that fractions such as 1.5 fit, and an int type code.
 */
package com.dranerio.attendance.bean.response;

/**
 * 加班记录
 */
public class OvertimeResponse {
    private String content;     // 加班事由
    private String startTime;   // 开始时间
    private String endTime;     // 结束时间
    private double hours;       // 加班时长（小时）
    private int overtimeType;   // 加班类型

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getHours() {
        return hours;
    }

    public int getOvertimeType() {
        return overtimeType;
    }
}

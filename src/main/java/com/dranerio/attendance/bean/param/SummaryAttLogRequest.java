/*
 * Inherits every record filter and adds a user id that can only be written;
 * PersonalRecordSummaryTask sends one of these.
 */
package com.dranerio.attendance.bean.param;

/**
 * 查询考勤汇总：打卡记录的条件加用户标识
 */
public class SummaryAttLogRequest extends OriginalAttLogRequest {
    private String userId; // 用户标识

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Adds one field that can only be written; all date and employee filters come from the superclass
 * setters.
 */
package com.dranerio.attendance.bean.param;

/**
 * 按类别查询考勤明细：打卡记录的条件加考勤类别
 */
public class QueryAttLogRequest extends OriginalAttLogRequest {
    private String typeId; // 考勤类别

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

/*
 * Filter holder for listing a user's overtime records between two times. It chooses which
 * timestamp the range applies to and how the results are ordered.
 */
package com.dranerio.attendance.bean.param;

//            sortOrder	int	加班记录排序方式	1	1为默认以加班起始时间降序排列。2以加班审批时间降序排列
//            startTime	string	起始时间		yyyy-MM-dd hh:mm:ss
//            timeType	int	按时间查询		0为按创建时间,1为按审批时间.2为按照加班开始时间
//            userRowId	string	用户ID

public class QueryOvertimeRequest {
    /**
     * Both bounds are strings; the table gives the expected layout, but nothing here parses or
     * checks it.
     */
    private String endTime;
    /**
     * This field is not in the table above; an unset value stays 0, the int default.
     */
    private int overtimeType;
    /**
     * Starts at 1, so an untouched request orders by overtime start time, descending.
     */
    private int sortOrder = 1;
    private String startTime;
    /**
     * Defaults to 0, so the range filters by creation time unless it is set to 1 or 2.
     */
    private int timeType;
    private String userRowId;

    public String getEndTime() {
        return endTime;
    }

    public int getOvertimeType() {
        return overtimeType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getUserRowId() {
        return userRowId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOvertimeType(int overtimeType) {
        this.overtimeType = overtimeType;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }
}

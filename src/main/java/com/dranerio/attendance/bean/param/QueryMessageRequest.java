/*
 * Filter holder for fetching messages between two users within a time range. Its defaults match
 * the parameter table: newest first, and both read and unread states.
 */
package com.dranerio.attendance.bean.param;

//        参数名	参数类型	参数描述	默认值	说明
//        endTime	date	结束时间
//        fromUser	string	发送方用户id
//        sortOrder	Int	排序方式	2	枚举值：1-时间正序，2-时间反序
//        startTime	date	开始时间
//        states	string	要获取指定状态的消息，格式为[status0,status1,...]	[1,2]	可选的整型值为1-已读；2-未读；3-最近
//        toUser	string	接收方用户id

public class QueryMessageRequest {
    /**
     * Both times are held as strings even though the table lists them as dates; no conversion
     * happens here.
     */
    private String endTime;
    private String fromUser;
    /**
     * Starts at 2, so an untouched request sorts newest first.
     */
    private int sortOrder = 2;
    private String startTime;
    /**
     * This is literal text in bracketed form, not a list. A replacement such as "[3]" must keep
     * the brackets and commas, because setStates stores the string unchanged.
     */
    private String states = "[1,2]";
    private String toUser;

    public String getEndTime() {
        return endTime;
    }

    public String getFromUser() {
        return fromUser;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStates() {
        return states;
    }

    public String getToUser() {
        return toUser;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }
}

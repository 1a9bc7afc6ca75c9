/*
 * Read-only message with getters and no setters, so its fields are filled by reflection, such as
 * JSON parsing. Being Serializable, a whole message can be passed or stored.
 */
package com.dranerio.attendance.bean.response;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageResponse implements Serializable {
    private int id;
    private String content;     // 消息内容
    private String fromUser;    // 发送方
    private String sendTime;    // 发送时间
    /**
     * The state codes are not defined in this class.
     */
    private int state;          // 状态
    private int type;           // 类型（1为审批消息）
    private String flag;        // 关联的流程标识

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getFlag() {
        return flag;
    }
}

/*
 * Feedback body with two setters and no getters, so its fields are reached only through
 * reflection.
 */
package com.dranerio.attendance.bean.param;

/**
 * 意见反馈
 */
public class FeedbackRequest {
    private String userId; // 用户标识
    private String content; // 反馈内容

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

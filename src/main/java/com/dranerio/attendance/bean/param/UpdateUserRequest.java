/*
 * Body for binding a phone number: the user id, the phone-number account and the SMS code, each
 * null until it is set.
 */
package com.dranerio.attendance.bean.param;

/**
 * 更新用户信息（绑定手机）
 */
public class UpdateUserRequest {
    private String userId; // 用户标识
    private String account; // 账号（手机号码）
    private String code; // 短信验证码，由服务端校验

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

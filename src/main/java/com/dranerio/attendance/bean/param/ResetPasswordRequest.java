/*
 * Password-reset body holding the phone-number account, the SMS code and the new password, each
 * null until its setter runs.
 */
package com.dranerio.attendance.bean.param;

/**
 * 找回（重置）密码
 */
public class ResetPasswordRequest {
    private String account; // 账号（手机号码）
    private String code; // 短信验证码
    private String password; // 新密码

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

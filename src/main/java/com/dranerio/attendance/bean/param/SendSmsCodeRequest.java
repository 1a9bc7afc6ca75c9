/*
 * Holder for requesting an SMS login code: the target phone number, the code length and the
 * timeout.
 */
package com.dranerio.attendance.bean.param;

/**
 * 发送短信登陆验证码
 */
public class SendSmsCodeRequest {
    // 手机号码
    private String phoneNumber;
    //验证码长度
    private int codeLength;
    //验证码超时时间
    private int timeout;

    public int getCodeLength() {
        return codeLength;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Both ints default to 0 when unset and accept any value, including negatives; the timeout's
     * unit is not fixed here.
     */
    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}

/*
 * Sign-up body covering the account (name, password, phone number, SMS code and email), the
 * company (name, short name and scale) and the client (user type, client type, platform and
 * version). Unset strings stay null and the two int fields stay 0. The class only holds values and
 * checks none of them.
 */
package com.dranerio.attendance.bean.param;

/**
 * 注册企业账号
 */
public class RegistUserInfo {
    private String userName; // 用户名
    private String password; // 密码
    private String phoneNumber; // 手机号码
    private String verifyCode; // 短信验证码
    private String email; // 邮箱
    private String companyName; // 公司名称
    private String companyShortName; // 公司简称
    private String scale; // 公司规模
    /**
     * type and clientType are ints whose codes are not defined in this class; callers choose them.
     */
    private int type; // 用户类型
    private int clientType; // 客户端类型
    private String platform; // 平台
    private String version; // 版本号

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

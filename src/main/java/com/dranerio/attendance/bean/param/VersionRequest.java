/*
 * Holder for an update check: app version, platform, user and device identifiers, with plain
 * accessors and no checks.
 */
package com.dranerio.attendance.bean.param;

/**
 * 检查更新接口
 */
public class VersionRequest {
    /**
     * String fields start null, so a request that sets only version and platform leaves the device
     * fields null.
     */
    private String deviceToken;    // 苹果设备号
    private String platform;        // 平台（Android/iOS）
    private String userRowId;        // 用户标号
    private String version;        // 版本编号
    private String iMIE;//IMEI

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUserRowId() {
        return userRowId;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The accessors follow the field spelling iMIE, giving getiMIE and setiMIE rather than
     * getIMIE.
     */
    public String getiMIE() {
        return iMIE;
    }

    public void setiMIE(String iMIE) {
        this.iMIE = iMIE;
    }
}

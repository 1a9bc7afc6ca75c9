/*
 * Carries the result of a version check: a code, version text, an update log, two URL properties
 * and a needUpdate flag. Each is stored as given through plain accessors.
 */
package com.dranerio.attendance.bean.response;

public class VersionResponse {


    private String code;
    /**
     * needUpdate is a primitive boolean that starts false, so a response whose flag was never set
     * reads as no update needed.
     */
    private boolean needUpdate;
    private String updateLog;
    /**
     * uploadUrl and url are two separate properties, and neither setter fills in or checks the
     * other.
     */
    private String uploadUrl;
    private String url;
    private String version;

    public String getCode() {
        return code;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

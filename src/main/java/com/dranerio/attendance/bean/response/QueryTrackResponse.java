/*
 * Holds one track query entry as independent properties read and written through plain getters and
 * setters, with no validation, conversion or derived values. It carries the fields of an
 * attendance log entry plus device, flow, download and verification details. isIn and punchType,
 * which PositionCheckInResponse holds as ints, are Strings here, so callers comparing across
 * classes must convert. An instance starts with null strings and zero numbers until set.
 */
package com.dranerio.attendance.bean.response;

public class QueryTrackResponse {

    private String attDate;
    private String attPic;
    /**
     * attTime is an int here even though attDate, downloadTime and the other time-like fields are
     * Strings, and an unset value reads as 0.
     */
    private int attTime;
    private String attlogId;
    /**
     * attlogId and attlogId1 are separate properties with their own accessors, and setting one
     * never changes the other.
     */
    private String attlogId1;
    private String chineseName;
    private String companyId;
    private String deviceCode;
    private String downloadTime;
    private String employeeCode;
    private String flowId;
    /**
     * isIn, isTrack and isValid hold text, not booleans, so any string or null may be stored and
     * the caller decides how to read it.
     */
    private String isIn;
    private String isTrack;
    private String isValid;
    /**
     * latitude, longitude and precision start at 0.0, so a point never given a position reads as
     * 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String mark;
    private String photoUrl;
    private String position;
    private double precision;
    /**
     * punchType is a String here, unlike the int punchType of OriginalAttLogResponse and
     * PositionCheckInResponse. Null means it was never set, and any text is accepted.
     */
    private String punchType;
    private String registerId;
    private String verifyType;

    public String getAttDate() {
        return attDate;
    }

    public String getAttPic() {
        return attPic;
    }

    public int getAttTime() {
        return attTime;
    }

    public String getAttlogId() {
        return attlogId;
    }

    public String getAttlogId1() {
        return attlogId1;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getIsIn() {
        return isIn;
    }

    public String getIsTrack() {
        return isTrack;
    }

    public String getIsValid() {
        return isValid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMark() {
        return mark;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPosition() {
        return position;
    }

    public double getPrecision() {
        return precision;
    }

    public String getPunchType() {
        return punchType;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setAttDate(String attDate) {
        this.attDate = attDate;
    }

    public void setAttPic(String attPic) {
        this.attPic = attPic;
    }

    public void setAttTime(int attTime) {
        this.attTime = attTime;
    }

    public void setAttlogId(String attlogId) {
        this.attlogId = attlogId;
    }

    public void setAttlogId1(String attlogId1) {
        this.attlogId1 = attlogId1;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setIsIn(String isIn) {
        this.isIn = isIn;
    }

    public void setIsTrack(String isTrack) {
        this.isTrack = isTrack;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrecision(double precision) {
        this.precision = precision;
    }

    public void setPunchType(String punchType) {
        this.punchType = punchType;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}

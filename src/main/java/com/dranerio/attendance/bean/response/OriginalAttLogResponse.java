/*
 * Holds one attendance log entry as a set of independent properties, each read and written through
 * its own getter and setter with no checks, conversion or derived values. Nothing links the fields
 * to each other, so callers may set them in any order and any subset. An instance starts with null
 * strings and zero numbers until its setters run, and it keeps or shares no other state.
 */
package com.dranerio.attendance.bean.response;

public class OriginalAttLogResponse {


    private String attDate;
    /**
     * attTime is a primitive int, so an entry whose time was never set reads as 0, the same as a
     * real value of 0.
     */
    private int attTime;
    private String attlogId;
    private String chineseName;
    private String departmentId;
    private String deviceName;
    private String employeeCode;
    private String employeeId;
    private String englishName;
    /**
     * isValid is kept as a String rather than a boolean, so any text or null can be stored and
     * callers must compare the text themselves.
     */
    private String isValid;
    /**
     * latitude, longitude and precision are primitive doubles that start at 0.0, so an entry given
     * no position cannot be told apart from one at 0.0, 0.0 by these fields alone.
     */
    private double latitude;
    private double longitude;
    private String networkId;
    private String photoUrl;
    private String position;
    private double precision;
    /**
     * punchType starts at 0 when never set, and the class does not limit it to any range of
     * values.
     */
    private int punchType;
    private String registerId;

    public String getAttDate() {
        return attDate;
    }

    public int getAttTime() {
        return attTime;
    }

    public String getAttlogId() {
        return attlogId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEnglishName() {
        return englishName;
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

    public String getNetworkId() {
        return networkId;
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

    public int getPunchType() {
        return punchType;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setAttDate(String attDate) {
        this.attDate = attDate;
    }

    public void setAttTime(int attTime) {
        this.attTime = attTime;
    }

    public void setAttlogId(String attlogId) {
        this.attlogId = attlogId;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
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

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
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

    public void setPunchType(int punchType) {
        this.punchType = punchType;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }
}

/*
 * Carries the data of one position check-in as independent properties with plain getters and
 * setters, no validation and no link between fields. Here attTime is a String, whereas
 * OriginalAttLogResponse and QueryTrackResponse hold it as an int. isIn and punchType are ints
 * here but Strings in QueryTrackResponse, so values moved between these classes need converting by
 * the caller.
 */
package com.dranerio.attendance.bean.response;

public class PositionCheckInResponse {

    private String companyId;
    /**
     * isIn is a primitive int that starts at 0, so an unset value reads the same as an explicit 0.
     */
    private int isIn;
    private String photoUrl;
    private String registerId;
    private String remarks;
    private String userRowId;
    private String position;
    /**
     * longitude, latitude and precision start at 0.0, so a check-in never given coordinates
     * reports 0.0, 0.0.
     */
    private double longitude;
    private double latitude;
    /**
     * Kept as text exactly as passed in; the class neither parses nor checks its format.
     */
    private String attTime;
    private int punchType;
    private double precision;

    public double getPrecision() {
        return precision;
    }

    public void setPrecision(double precision) {
        this.precision = precision;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getIsIn() {
        return isIn;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUserRowId() {
        return userRowId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setIsIn(int isIn) {
        this.isIn = isIn;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    public String getAttTime() {
        return attTime;
    }

    public void setAttTime(String attTime) {
        this.attTime = attTime;
    }

    public int getPunchType() {
        return punchType;
    }

    public void setPunchType(int punchType) {
        this.punchType = punchType;
    }
}

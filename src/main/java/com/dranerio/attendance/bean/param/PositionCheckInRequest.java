/*
 * Request body for a location-based punch: the user, company and register ids, the coordinates as
 * doubles, the address, a remark, a photo URL, the time as a string, and the in/out flag. Unset
 * strings stay null and unset numbers stay 0, so isIn defaults to 0 (check-out) and the
 * coordinates default to 0,0.
 */
package com.dranerio.attendance.bean.param;

/**
 * 位置考勤打卡
 */
public class PositionCheckInRequest {
    private String userId; // 用户标识
    private String companyId; // 公司标识
    private String registerId; // 雇员号
    private double latitude; // 纬度
    private double longitude; // 经度
    private String position; // 地址
    private String remarks; // 备注
    private String photoUrl; // 照片地址
    private String attTime; // 打卡时间
    private int isIn; // 1签到，0签退

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setAttTime(String attTime) {
        this.attTime = attTime;
    }

    /**
     * Only 1 and 0 have a meaning by the field's note, but this setter accepts any int.
     */
    public void setIsIn(int isIn) {
        this.isIn = isIn;
    }
}

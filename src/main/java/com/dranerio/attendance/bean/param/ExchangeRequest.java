/*
 * Plain holder for a points exchange: which exchange item, which user, and the recipient's
 * delivery details. Every setter stores its argument as given, with no validation or trimming.
 */
package com.dranerio.attendance.bean.param;

/**
 * 积分兑换请求类
 */
public class ExchangeRequest {
    private String address;    //收货地址
    /**
     * Primitive int, so an unset exchangeId reads as 0 rather than null, and a reader cannot tell
     * it apart from an explicit 0.
     */
    private int exchangeId;    //兑换Id
    private String phoneNumber;//收货人联系方式
    private String postNo;       //物流单号
    private String realName;   //收货人名字
    /**
     * All String fields start null until their setter is called.
     */
    private String userRowId;   //用户ID

    public String getAddress() {
        return address;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostNo() {
        return postNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserRowId() {
        return userRowId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }
}

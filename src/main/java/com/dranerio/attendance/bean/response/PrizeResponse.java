/*
 * Records one prize award together with the recipient's delivery details, exposing each as a plain
 * property. It holds the prize both as the prizeId number and as a nested PrizeInfo object. The
 * two are set separately, and nothing keeps them in agreement. The class implements Serializable,
 * so instances can go through Java serialization.
 */
package com.dranerio.attendance.bean.response;

import com.dranerio.attendance.bean.PrizeInfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields makes earlier serialized forms unreadable.
 */
public class PrizeResponse implements Serializable {

    private String address;
    private String awardMonth;
    private String createTime;
    private int id;
    private String phoneNumber;
    private String postNo;
    /**
     * The setter stores and the getter returns this same PrizeInfo reference without copying, so
     * changes made through it show in this object. Serializing a non-null prize also requires
     * PrizeInfo to be serializable.
     */
    private PrizeInfo prize;
    private int prizeId;
    private String realName;
    /**
     * state is an int that starts at 0, and the class attaches no meaning to its values.
     */
    private int state;
    private String userRowId;

    public String getAddress() {
        return address;
    }

    public String getAwardMonth() {
        return awardMonth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostNo() {
        return postNo;
    }

    public PrizeInfo getPrize() {
        return prize;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public String getRealName() {
        return realName;
    }

    public int getState() {
        return state;
    }

    public String getUserRowId() {
        return userRowId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAwardMonth(String awardMonth) {
        this.awardMonth = awardMonth;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public void setPrize(PrizeInfo prize) {
        this.prize = prize;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }
}

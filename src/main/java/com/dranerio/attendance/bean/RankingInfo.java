/*
 * One row of a ranking list with a rank, nick name, phone and points. All four are Strings, so no
 * arithmetic or sorting on points or rank happens here.
 */
package com.dranerio.attendance.bean;

public class RankingInfo {
    private String randing;
    private String nickName;
    private String phone;
    private String points;

    /**
     * The first argument, named ranking, is stored in the randing field and read back through
     * getRanding.
     */
    public RankingInfo(String ranking, String nickName, String phone, String points){
        this.randing = ranking;
        this.nickName = nickName;
        this.phone = phone;
        this.points = points;
    }

    public String getNickName(){
        return nickName;
    }

    public String getPhone(){
        return phone;
    }

    public String getPoints(){
        return points;
    }

    public String getRanding(){
        return randing;
    }

    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setPoints(String points){
        this.points = points;
    }

    public void setRanding(String randing){
        this.randing = randing;
    }
}

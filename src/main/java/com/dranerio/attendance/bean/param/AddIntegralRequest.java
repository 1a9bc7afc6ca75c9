/*
 * Mutable request holder for a points increase tied to a terminal flag, a user and a type; it only
 * stores values and checks nothing.
 */
package com.dranerio.attendance.bean.param;

/**
 * 签到增加积分请求类
 */
public class AddIntegralRequest {
    private String flag;                        // 终端唯一标号
    /**
     * The explicit 0 matches the int default, so an unset request carries an increase of 0;
     * negative values are not rejected here.
     */
    private int integral = 0;                   // 增加积分值
    private int type;                            // 类型
    private String userRowId;                    // 用户ID

    public String getFlag() {
        return flag;
    }

    public int getIntegral() {
        return integral;
    }

    public int getType() {
        return type;
    }

    public String getUserRowId() {
        return userRowId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserRowId(String userRowId) {
        this.userRowId = userRowId;
    }
}

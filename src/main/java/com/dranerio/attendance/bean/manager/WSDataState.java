package com.dranerio.attendance.bean.manager;

/**
 * 返回值编号类
 */
public class WSDataState {
    /**
     * 成功
     */
    public static final int RESULT_OK = 200;
    /**
     * 密码验证未通过
     */
    public static final int CHECK_PASSWORD_FAIL = 401;
    /**
     * 失败
     */
    public static final int RESULT_FAIL = 500;
    /**
     * 特殊结果
     */
    public static final int RESULT_SPECIAL = 201;

}

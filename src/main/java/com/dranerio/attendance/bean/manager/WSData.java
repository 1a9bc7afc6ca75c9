/*
 * Generic response envelope pairing an int status code and a message with a payload of type T.
 * Callers typically use the code/message constructor and then call setData, so data stays null
 * until that call.
 */
package com.dranerio.attendance.bean.manager;

/**
 * 数据返回类
 */
public class WSData<T> {
    // 返回编号
    private int Code;
    // 返回信息
    private String Message;
    // 返回数据对象
    private T data;

    public WSData() {
    }

    public WSData(int code, String message) {
        this.Code = code;
        this.Message = message;
    }

    public int getCode() {
        return Code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    @Override
    public String toString() {
        // A null message or null data prints as the text null.
        return "WSData [code=" + Code + ", message=" + Message + ", data="
                + data + "]";
    }

}

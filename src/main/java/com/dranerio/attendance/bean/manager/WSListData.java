/*
 * Fixes the payload type to List<T>; both constructors only forward to the parent.
 */
package com.dranerio.attendance.bean.manager;

import java.util.List;

/**
 * 列表数据返回类
 */
public class WSListData<T> extends WSData<List<T>> {

    public WSListData() {
    }

    public WSListData(int code, String message) {
        super(code, message);
    }

}

/*
 * Because it extends WSListData<List<T>>, the payload is a list whose elements are themselves
 * lists of T.
 */
package com.dranerio.attendance.bean.manager;

import java.util.List;

/**
 * 排行列表数据返回类
 */
public class WSRankListData<T> extends WSListData<List<T>> {

    public WSRankListData() {
    }

    public WSRankListData(int code, String message) {
        super(code, message);
    }

}

/*
 * Read-only province entry with a numeric id and a name; CityInfo copies both.
 */
package com.dranerio.attendance.bean.response;

/**
 * 省份
 */
public class ProvinceResponse {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

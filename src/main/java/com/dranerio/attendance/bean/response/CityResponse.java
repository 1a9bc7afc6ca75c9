/*
 * Read-only city entry with a numeric id and a name; CityInfo copies both.
 */
package com.dranerio.attendance.bean.response;

/**
 * 城市
 */
public class CityResponse {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

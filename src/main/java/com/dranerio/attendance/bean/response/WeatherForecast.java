/*
 * One day of a weather forecast: a condition code with its text and that day's low and high. It
 * has getters only and no setters.
 */
package com.dranerio.attendance.bean.response;

/**
 * 天气预报（一天）
 */
public class WeatherForecast {
    private int code;
    private String text;
    private int low;
    private int high;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }
}

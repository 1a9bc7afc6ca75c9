/*
 * Holds current weather readings, a woeId and a list of WeatherForecast entries, each exposed
 * through plain getters and setters with no validation. The setter stores the caller's forecast
 * list and the getter hands back that same list, so edits made through either side show up in this
 * object.
 */
package com.dranerio.attendance.bean.response;

import java.util.List;

public class WeatherResponse {


    private int code;
    private String date;
    private String refreshTime;
    /**
     * temp is an int, so it starts at 0, and a fractional reading must be converted by the caller
     * before it is set.
     */
    private int temp;
    private String text;
    /**
     * Starts null, so getWeatherForecasts returns null rather than an empty list until a list is
     * set.
     */
    private List<WeatherForecast> weatherForecasts;
    private String woeId;

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public int getTemp() {
        return temp;
    }

    public String getText() {
        return text;
    }

    public List<WeatherForecast> getWeatherForecasts() {
        return weatherForecasts;
    }

    public String getWoeId() {
        return woeId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWeatherForecasts(List<WeatherForecast> weatherForecasts) {
        this.weatherForecasts = weatherForecasts;
    }

    public void setWoeId(String woeId) {
        this.woeId = woeId;
    }

}

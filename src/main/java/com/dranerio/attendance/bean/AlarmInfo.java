/*
 * A serializable alarm record: an on/off flag, hour and minute, a sound and its display name,
 * repeat settings, a type, a remark and a timestamp. The repeat days are stored as one string in
 * reports. setReport and getReport convert between that string and a list of integers, so a value
 * set in either form can be read back in the other.
 */
package com.dranerio.attendance.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmInfo extends EntityBase implements Serializable {
    private boolean isOpen;
    private String desc;
    private int hour;
    private int minute;
    private String music;
    /**
     * comma-separated list of integers
     */
    private String reports;
    private int interval;
    private int type;
    private String remark;
    private Date time;
    private String musicName;



    public String getDesc() {
        return desc;
    }

    public int getHour() {
        return hour;
    }

    public int getInterval() {
        return interval;
    }

    public int getMinute() {
        return minute;
    }

    public String getMusic() {
        return music;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Splits reports on commas and parses each piece with Integer.parseInt, so "1,3,5" gives [1,
     * 3, 5]. A null or empty string returns null, not an empty list, so callers must check for
     * null. A piece that is not a plain integer makes parseInt throw NumberFormatException;
     * examples are " 3" with a space, or the empty middle piece of "1,,3".
     */
    public List<Integer> getReport() {
        List<Integer> reportDays = null;
        if (!TextUtils.isEmpty(reports)) {
            String[] split = reports.split(",");
            reportDays = new ArrayList<Integer>();
            for (String day : split) {
                reportDays.add(Integer.parseInt(day));
            }
        }
        return reportDays;
    }

    public String getReports() {
        return reports;
    }

    public Date getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Builds the reports format by appending each value followed by a comma and then deleting the
     * final comma, so [1, 3, 5] becomes "1,3,5". A null or empty list stores null, which getReport
     * then returns as null.
     */
    public void setReport(List<Integer> report) {
        if (report != null && !report.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (Integer i : report) {
                sb.append(i).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            this.reports = sb.toString();
        } else {
            this.reports = null;
        }
    }

    public void setReports(String reports) {
        this.reports = reports;
    }

    public void setTime(Date date) {
        this.time = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the raw reports string rather than the parsed list, and ends with the superclass's
     * toString output.
     */
    @Override
    public String toString() {
        return "AlarmInfo [desc=" + desc + ", hour=" + hour + ", minute="
                + minute + ", isOpen=" + isOpen + ", music=" + music
                + ", report=" + reports + ", interval=" + interval + ", type="
                + type + ", remark=" + remark + ", time=" + time
                + ", toString()=" + super.toString() + "]";
    }
}

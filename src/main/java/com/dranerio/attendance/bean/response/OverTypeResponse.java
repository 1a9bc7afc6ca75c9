/*
 * Pairs an overCode with its shortName as two independent String properties, both null until set,
 * with no validation in either setter.
 */
package com.dranerio.attendance.bean.response;

public class OverTypeResponse {

    private String overCode;
    private String shortName;

    public String getOverCode() {
        return overCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setOverCode(String overCode) {
        this.overCode = overCode;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}

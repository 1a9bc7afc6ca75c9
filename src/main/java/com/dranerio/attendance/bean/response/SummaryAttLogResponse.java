/*
 * Collects attendance totals as a count and a time per category, plus louDaKaCount, which stands
 * alone without a time. Every value is stored exactly as set; the class adds, converts or checks
 * nothing, so counts and times are not kept consistent with each other. Types differ between
 * pairs: most counts are int and most times double, but the chiDao pair is String and zaoTuiTime
 * is int. Numeric fields start at 0 and the chiDao pair at null.
 */
package com.dranerio.attendance.bean.response;

public class SummaryAttLogResponse {


    /**
     * chiDaoCount and chiDaoTime are Strings, so an unset pair reads as null rather than 0.
     * Callers must parse them before doing arithmetic with the other totals.
     */
    private String chiDaoCount;
    private String chiDaoTime;
    private int chuChaiCount;
    /**
     * Times other than chiDaoTime and zaoTuiTime are doubles, so fractional amounts such as 1.5
     * are kept as given.
     */
    private double chuChaiTime;
    private int jiaBanCount;
    private double jiaBanTime;
    private int kuangGongCount;
    private double kuangGongTime;
    /**
     * louDaKaCount is the only count with no matching time field.
     */
    private int louDaKaCount;
    private int qingJiaCount;
    private double qingJiaTime;
    private int tiaoXiuCount;
    private double tiaoXiuTime;
    private int waiChuCount;
    private double waiChuTime;
    private int zaoTuiCount;
    /**
     * zaoTuiTime is an int, so a fractional value must be narrowed by the caller before
     * setZaoTuiTime. For example, passing (int) 1.5 stores 1.
     */
    private int zaoTuiTime;

    public String getChiDaoCount() {
        return chiDaoCount;
    }

    public String getChiDaoTime() {
        return chiDaoTime;
    }

    public int getChuChaiCount() {
        return chuChaiCount;
    }

    public double getChuChaiTime() {
        return chuChaiTime;
    }

    public int getJiaBanCount() {
        return jiaBanCount;
    }

    public double getJiaBanTime() {
        return jiaBanTime;
    }

    public int getKuangGongCount() {
        return kuangGongCount;
    }

    public double getKuangGongTime() {
        return kuangGongTime;
    }

    public int getLouDaKaCount() {
        return louDaKaCount;
    }

    public int getQingJiaCount() {
        return qingJiaCount;
    }

    public double getQingJiaTime() {
        return qingJiaTime;
    }

    public int getTiaoXiuCount() {
        return tiaoXiuCount;
    }

    public double getTiaoXiuTime() {
        return tiaoXiuTime;
    }

    public int getWaiChuCount() {
        return waiChuCount;
    }

    public double getWaiChuTime() {
        return waiChuTime;
    }

    public int getZaoTuiCount() {
        return zaoTuiCount;
    }

    public int getZaoTuiTime() {
        return zaoTuiTime;
    }

    public void setChiDaoCount(String chiDaoCount) {
        this.chiDaoCount = chiDaoCount;
    }

    public void setChiDaoTime(String chiDaoTime) {
        this.chiDaoTime = chiDaoTime;
    }

    public void setChuChaiCount(int chuChaiCount) {
        this.chuChaiCount = chuChaiCount;
    }

    public void setChuChaiTime(double chuChaiTime) {
        this.chuChaiTime = chuChaiTime;
    }

    public void setJiaBanCount(int jiaBanCount) {
        this.jiaBanCount = jiaBanCount;
    }

    public void setJiaBanTime(double jiaBanTime) {
        this.jiaBanTime = jiaBanTime;
    }

    public void setKuangGongCount(int kuangGongCount) {
        this.kuangGongCount = kuangGongCount;
    }

    public void setKuangGongTime(double kuangGongTime) {
        this.kuangGongTime = kuangGongTime;
    }

    public void setLouDaKaCount(int louDaKaCount) {
        this.louDaKaCount = louDaKaCount;
    }

    public void setQingJiaCount(int qingJiaCount) {
        this.qingJiaCount = qingJiaCount;
    }

    public void setQingJiaTime(double qingJiaTime) {
        this.qingJiaTime = qingJiaTime;
    }

    public void setTiaoXiuCount(int tiaoXiuCount) {
        this.tiaoXiuCount = tiaoXiuCount;
    }

    public void setTiaoXiuTime(double tiaoXiuTime) {
        this.tiaoXiuTime = tiaoXiuTime;
    }

    public void setWaiChuCount(int waiChuCount) {
        this.waiChuCount = waiChuCount;
    }

    public void setWaiChuTime(double waiChuTime) {
        this.waiChuTime = waiChuTime;
    }

    public void setZaoTuiCount(int zaoTuiCount) {
        this.zaoTuiCount = zaoTuiCount;
    }

    public void setZaoTuiTime(int zaoTuiTime) {
        this.zaoTuiTime = zaoTuiTime;
    }
}

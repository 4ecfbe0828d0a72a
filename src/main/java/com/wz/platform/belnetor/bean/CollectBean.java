/*
 * Stores one saved calendar day as flat strings. ResultData.Item.toCollectBean fills it from an
 * Item, writing the detail list and the ZeriType as JSON text, and Item.toResultData reads it
 * back. rowId and timeStamp have no accessors and are set only by the full constructor. After the
 * no-arg constructor and setters, rowId stays null and timeStamp stays 0.
 */
package com.wz.platform.belnetor.bean;

public class CollectBean {
    /**
     * Nullable Long with no getter or setter; it is set only by the full constructor.
     */
    private Long rowId;
    private String jiaZi;
    private String yi;
    private String year;
    private String month;
    private String day;
    private String week;
    private String lunar;
    private String solar;
    private String xingChen;
    private String jianChu;
    private String xingXiu;
    /**
     * Holds the JSON text of a List of ResultData.Ext, not plain text; Item.toResultData parses it
     * back into that list.
     */
    private String detail;
    /**
     * Holds the JSON text of a ZeriType; Item.toResultData does not read it back.
     */
    private String zeriType;
    /**
     * Primitive, so it is 0 unless the full constructor supplies it; toCollectBean never sets it.
     */
    private long timeStamp;

    public String getDay() {
        return day;
    }

    public String getDetail() {
        return detail;
    }

    public String getJianChu() {
        return jianChu;
    }

    public String getJiaZi() {
        return jiaZi;
    }

    public String getLunar() {
        return lunar;
    }

    public String getMonth() {
        return month;
    }

    public String getSolar() {
        return solar;
    }

    public String getWeek() {
        return week;
    }

    public String getXingChen() {
        return xingChen;
    }

    public String getXingXiu() {
        return xingXiu;
    }

    public String getYear() {
        return year;
    }

    public String getYi() {
        return yi;
    }

    public String getZeriType() {
        return zeriType;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setJianChu(String jian_chu) {
        this.jianChu = jian_chu;
    }

    public void setJiaZi(String jia_zi) {
        this.jiaZi = jia_zi;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSolar(String solar) {
        this.solar = solar;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setXingChen(String xing_chen) {
        this.xingChen = xing_chen;
    }

    public void setXingXiu(String xing_xiu) {
        this.xingXiu = xing_xiu;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public void setZeriType(String zeriType) {
        this.zeriType = zeriType;
    }

    public CollectBean() {
    }

    /**
     * Arguments follow the field declaration order; most are adjacent Strings, so swapping two of
     * them still compiles and silently stores the values in the wrong fields.
     */
    public CollectBean(Long rowId, String jiaZi, String yi, String year, String month, String day, String week, String lunar, String solar, String xingChen, String jianChu, String xingXiu, String detail, String zeriType, long timeStamp) {
        this.rowId = rowId;
        this.jiaZi = jiaZi;
        this.yi = yi;
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
        this.lunar = lunar;
        this.solar = solar;
        this.xingChen = xingChen;
        this.jianChu = jianChu;
        this.xingXiu = xingXiu;
        this.detail = detail;
        this.zeriType = zeriType;
        this.timeStamp = timeStamp;
    }
}

/*
 * A Serializable holder of twelve String fields and one list, each with a plain getter and setter
 * and no checks or conversion. The text fields are stored exactly as given, so any formatting or
 * parsing is up to whoever fills them or reads them. Every field reads null until it is set.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 命盘中宫的基本信息 */
public class PanBasicInfoBean implements Serializable {
    private String name;
    /**
     * A String rather than a flag or enum, so any value is accepted.
     */
    private String gender;
    private String solarText;
    private String lunarText;
    /**
     * A third date text beside solarText and lunarText. All three are separate fields, so setting
     * one never changes the others.
     */
    private String sunTimeSolarText;
    private String baZi;
    private String mingJu;
    private String mingZhu;
    private String shenZhu;
    private String ziNianDouJu;
    private String qiDaYun;
    private String yinYang;
    /**
     * Holds PanLiuNianInfoBean items, a different element type from the SanHeDaYunBean list in
     * FeiXingPanDataBean. The getter returns the list that was set, not a copy.
     */
    private List<PanLiuNianInfoBean> daYun;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public String getSolarText() { return solarText; }
    public void setSolarText(String solarText) { this.solarText = solarText; }

    public String getLunarText() { return lunarText; }
    public void setLunarText(String lunarText) { this.lunarText = lunarText; }

    public String getSunTimeSolarText() { return sunTimeSolarText; }
    public void setSunTimeSolarText(String sunTimeSolarText) { this.sunTimeSolarText = sunTimeSolarText; }

    public String getBaZi() { return baZi; }
    public void setBaZi(String baZi) { this.baZi = baZi; }

    public String getMingJu() { return mingJu; }
    public void setMingJu(String mingJu) { this.mingJu = mingJu; }

    public String getMingZhu() { return mingZhu; }
    public void setMingZhu(String mingZhu) { this.mingZhu = mingZhu; }

    public String getShenZhu() { return shenZhu; }
    public void setShenZhu(String shenZhu) { this.shenZhu = shenZhu; }

    public String getZiNianDouJu() { return ziNianDouJu; }
    public void setZiNianDouJu(String ziNianDouJu) { this.ziNianDouJu = ziNianDouJu; }

    public String getQiDaYun() { return qiDaYun; }
    public void setQiDaYun(String qiDaYun) { this.qiDaYun = qiDaYun; }

    public String getYinYang() { return yinYang; }
    public void setYinYang(String yinYang) { this.yinYang = yinYang; }

    public List<PanLiuNianInfoBean> getDaYun() { return daYun; }
    public void setDaYun(List<PanLiuNianInfoBean> daYun) { this.daYun = daYun; }
}

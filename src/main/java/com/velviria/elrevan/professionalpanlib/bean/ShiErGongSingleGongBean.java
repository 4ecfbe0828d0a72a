/*
 * Stores one palace of the 飞星 chart with no logic. Unlike the 三合 palace, its name is one string,
 * and its stars are plain name strings without brightness, split into main stars and all others.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 飞星盘的一个宫位 */
public class ShiErGongSingleGongBean implements Serializable {
    private String tianGan;
    private String diZhi;
    private String gongName;
    private List<String> zhuXing;
    private List<String> otherXing;
    private String laiYinGong;
    /**
     * Plain text with no format checked here; an equality match on it needs identical text, spaces
     * included.
     */
    private String ageRange;

    public String getTianGan() { return tianGan; }
    public void setTianGan(String tianGan) { this.tianGan = tianGan; }

    public String getDiZhi() { return diZhi; }
    public void setDiZhi(String diZhi) { this.diZhi = diZhi; }

    public String getGongName() { return gongName; }
    public void setGongName(String gongName) { this.gongName = gongName; }

    public List<String> getZhuXing() { return zhuXing; }
    public void setZhuXing(List<String> zhuXing) { this.zhuXing = zhuXing; }

    public List<String> getOtherXing() { return otherXing; }
    public void setOtherXing(List<String> otherXing) { this.otherXing = otherXing; }

    public String getLaiYinGong() { return laiYinGong; }
    public void setLaiYinGong(String laiYinGong) { this.laiYinGong = laiYinGong; }

    public String getAgeRange() { return ageRange; }
    public void setAgeRange(String ageRange) { this.ageRange = ageRange; }
}

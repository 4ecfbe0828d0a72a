/*
 * Holds one decade for the 三合 controllers, which label its chip with ageRange over ganZhi and list
 * liuNianInfo as the years once the decade is picked; the bean itself only stores values.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 一步大运（大限）及其流年 */
public class SanHeDaYunBean implements Serializable {
    /**
     * Sent as an index in the pick callback, apart from the decade's position in the list; an
     * unset value reads 0.
     */
    private int index;
    private String ageRange;
    private String daXianName;
    private String ganZhi;
    private List<SanHePanLiuNianInfoBean> liuNianInfo;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }

    public String getAgeRange() { return ageRange; }
    public void setAgeRange(String ageRange) { this.ageRange = ageRange; }

    public String getDaXianName() { return daXianName; }
    public void setDaXianName(String daXianName) { this.daXianName = daXianName; }

    public String getGanZhi() { return ganZhi; }
    public void setGanZhi(String ganZhi) { this.ganZhi = ganZhi; }

    public List<SanHePanLiuNianInfoBean> getLiuNianInfo() { return liuNianInfo; }
    public void setLiuNianInfo(List<SanHePanLiuNianInfoBean> liuNianInfo) { this.liuNianInfo = liuNianInfo; }
}

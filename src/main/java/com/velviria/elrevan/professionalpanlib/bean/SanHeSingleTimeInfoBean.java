/*
 * Describes one 流月, 流日 or 流时 entry. Both child lists sit on every entry, so a tree of any depth
 * can be built from this one type. The full controller reads only name and ganZhi from the top
 * level and turns null into an empty string.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 流月、流日或流时的一项 */
public class SanHeSingleTimeInfoBean implements Serializable {
    private int index;
    private String name;
    private String ganZhi;
    private String solarText;
    private String lunarText;
    /**
     * Self-typed lists that stay null when no finer level was filled.
     */
    private List<SanHeSingleTimeInfoBean> liuRiInfo;
    private List<SanHeSingleTimeInfoBean> liuShiInfo;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getGanZhi() { return ganZhi; }
    public void setGanZhi(String ganZhi) { this.ganZhi = ganZhi; }

    public String getSolarText() { return solarText; }
    public void setSolarText(String solarText) { this.solarText = solarText; }

    public String getLunarText() { return lunarText; }
    public void setLunarText(String lunarText) { this.lunarText = lunarText; }

    public List<SanHeSingleTimeInfoBean> getLiuRiInfo() { return liuRiInfo; }
    public void setLiuRiInfo(List<SanHeSingleTimeInfoBean> liuRiInfo) { this.liuRiInfo = liuRiInfo; }

    public List<SanHeSingleTimeInfoBean> getLiuShiInfo() { return liuShiInfo; }
    public void setLiuShiInfo(List<SanHeSingleTimeInfoBean> liuShiInfo) { this.liuShiInfo = liuShiInfo; }
}

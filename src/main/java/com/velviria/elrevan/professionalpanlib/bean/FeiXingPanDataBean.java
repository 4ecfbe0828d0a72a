/*
 * A plain Serializable holder with one getter and setter per field and no logic. Nothing is
 * checked or copied: each getter returns the very list that was set, so a change made through it
 * also changes the bean. Until set, the two ints read 0 and every reference reads null.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 飞星盘 / 四化盘数据 */
public class FeiXingPanDataBean implements Serializable {
    /**
     * No range is checked on these ints, and an index that was never set reads 0, the same as a
     * real 0.
     */
    private int mingGongIndex;
    private int shenGongIndex;
    private PanBasicInfoBean basicInfo;
    private List<ShiErGongSingleGongBean> shiErGong;
    private List<PanSiHuaBean> shengNianSiHua;
    private List<PanSiHuaBean> mingGongSiHua;
    private List<PanSiHuaBean> riGanSiHua;
    /**
     * A list of lists, unlike the three flat PanSiHuaBean lists above. Either level may be null or
     * empty, depending on what was set.
     */
    private List<List<PanSiHuaBean>> gongWeiSiHua;
    /**
     * Holds SanHeDaYunBean items, not PanSiHuaBean items.
     */
    private List<SanHeDaYunBean> elreVanDaYun;

    public int getMingGongIndex() { return mingGongIndex; }
    public void setMingGongIndex(int mingGongIndex) { this.mingGongIndex = mingGongIndex; }

    public int getShenGongIndex() { return shenGongIndex; }
    public void setShenGongIndex(int shenGongIndex) { this.shenGongIndex = shenGongIndex; }

    public PanBasicInfoBean getBasicInfo() { return basicInfo; }
    public void setBasicInfo(PanBasicInfoBean basicInfo) { this.basicInfo = basicInfo; }

    public List<ShiErGongSingleGongBean> getShiErGong() { return shiErGong; }
    public void setShiErGong(List<ShiErGongSingleGongBean> shiErGong) { this.shiErGong = shiErGong; }

    public List<PanSiHuaBean> getShengNianSiHua() { return shengNianSiHua; }
    public void setShengNianSiHua(List<PanSiHuaBean> shengNianSiHua) { this.shengNianSiHua = shengNianSiHua; }

    public List<PanSiHuaBean> getMingGongSiHua() { return mingGongSiHua; }
    public void setMingGongSiHua(List<PanSiHuaBean> mingGongSiHua) { this.mingGongSiHua = mingGongSiHua; }

    public List<PanSiHuaBean> getRiGanSiHua() { return riGanSiHua; }
    public void setRiGanSiHua(List<PanSiHuaBean> riGanSiHua) { this.riGanSiHua = riGanSiHua; }

    public List<List<PanSiHuaBean>> getGongWeiSiHua() { return gongWeiSiHua; }
    public void setGongWeiSiHua(List<List<PanSiHuaBean>> gongWeiSiHua) { this.gongWeiSiHua = gongWeiSiHua; }

    public List<SanHeDaYunBean> getElreVanDaYun() { return elreVanDaYun; }
    public void setElreVanDaYun(List<SanHeDaYunBean> elreVanDaYun) { this.elreVanDaYun = elreVanDaYun; }
}

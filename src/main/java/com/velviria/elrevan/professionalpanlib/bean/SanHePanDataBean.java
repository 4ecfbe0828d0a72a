/*
 * Gathers one whole 三合 chart as Serializable properties that no field derives from another. The
 * bottom controller reads daYunInfo and treats null as an empty list, while the whole bean is
 * handed to the chart drawing. Nothing here ties the two palace indices to shiErGong, so nothing
 * checks that they fall inside it.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 三合盘数据：十二宫、大运（含流年）、各层四化 */
public class SanHePanDataBean implements Serializable {
    /**
     * Primitive ints, so an unset index reads 0, which is a valid position rather than a missing
     * one.
     */
    private int mingGongIndex;
    private int shenGongIndex;
    private PanBasicInfoBean basicInfo;
    private List<SanHeShiErGongSingleGongBean> shiErGong;
    private List<SanHeDaYunBean> daYunInfo;
    /**
     * Each inner list holds one group of records; neither the outer count nor a group's size is
     * fixed by this class.
     */
    private List<List<PanSiHuaBean>> siHua;
    private List<List<PanSiHuaBean>> gongWeiSiHua;
    private List<List<String>> taiJi;
    private List<String> liuYao;

    public int getMingGongIndex() { return mingGongIndex; }
    public void setMingGongIndex(int mingGongIndex) { this.mingGongIndex = mingGongIndex; }

    public int getShenGongIndex() { return shenGongIndex; }
    public void setShenGongIndex(int shenGongIndex) { this.shenGongIndex = shenGongIndex; }

    public PanBasicInfoBean getBasicInfo() { return basicInfo; }
    public void setBasicInfo(PanBasicInfoBean basicInfo) { this.basicInfo = basicInfo; }

    public List<SanHeShiErGongSingleGongBean> getShiErGong() { return shiErGong; }
    public void setShiErGong(List<SanHeShiErGongSingleGongBean> shiErGong) { this.shiErGong = shiErGong; }

    public List<SanHeDaYunBean> getDaYunInfo() { return daYunInfo; }
    public void setDaYunInfo(List<SanHeDaYunBean> daYunInfo) { this.daYunInfo = daYunInfo; }

    public List<List<PanSiHuaBean>> getSiHua() { return siHua; }
    public void setSiHua(List<List<PanSiHuaBean>> siHua) { this.siHua = siHua; }

    public List<List<PanSiHuaBean>> getGongWeiSiHua() { return gongWeiSiHua; }
    public void setGongWeiSiHua(List<List<PanSiHuaBean>> gongWeiSiHua) { this.gongWeiSiHua = gongWeiSiHua; }

    public List<List<String>> getTaiJi() { return taiJi; }
    public void setTaiJi(List<List<String>> taiJi) { this.taiJi = taiJi; }

    public List<String> getLiuYao() { return liuYao; }
    public void setLiuYao(List<String> liuYao) { this.liuYao = liuYao; }
}

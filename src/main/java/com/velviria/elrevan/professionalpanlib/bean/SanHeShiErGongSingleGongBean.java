/*
 * Stores one palace of the 三合 chart as Serializable properties with no logic. The star groups are
 * lists of XingContentBean, each a name with a brightness, while the remaining palace marks are
 * single strings. Every field, lists included, starts null, so a reader has to treat null as
 * empty.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 三合盘的一个宫位 */
public class SanHeShiErGongSingleGongBean implements Serializable {
    private String tianGan;
    private String diZhi;
    /**
     * A list, unlike the single string in the 飞星 palace, so one palace can carry several names at
     * once.
     */
    private List<String> gongName;
    /**
     * Each star group is its own list, and a star's brightness travels with the star rather than
     * in a separate table.
     */
    private List<XingContentBean> zhuXing;
    private List<XingContentBean> jiXing;
    private List<XingContentBean> liuShaXing;
    private List<XingContentBean> yiJiXing;
    private List<GongFeiHuaBean> feiHua;
    /**
     * Plain strings; nothing here checks them against the palace's stem, branch or age range.
     */
    private String changSheng;
    private String boShi;
    private String suiJian;
    private String jiangQian;
    private String xiaoXian;
    private String yueName;
    /**
     * Free text that nothing here parses, so its format is whatever was set.
     */
    private String ageRange;

    public String getTianGan() { return tianGan; }
    public void setTianGan(String tianGan) { this.tianGan = tianGan; }

    public String getDiZhi() { return diZhi; }
    public void setDiZhi(String diZhi) { this.diZhi = diZhi; }

    public List<String> getGongName() { return gongName; }
    public void setGongName(List<String> gongName) { this.gongName = gongName; }

    public List<XingContentBean> getZhuXing() { return zhuXing; }
    public void setZhuXing(List<XingContentBean> zhuXing) { this.zhuXing = zhuXing; }

    public List<XingContentBean> getJiXing() { return jiXing; }
    public void setJiXing(List<XingContentBean> jiXing) { this.jiXing = jiXing; }

    public List<XingContentBean> getLiuShaXing() { return liuShaXing; }
    public void setLiuShaXing(List<XingContentBean> liuShaXing) { this.liuShaXing = liuShaXing; }

    public List<XingContentBean> getYiJiXing() { return yiJiXing; }
    public void setYiJiXing(List<XingContentBean> yiJiXing) { this.yiJiXing = yiJiXing; }

    public List<GongFeiHuaBean> getFeiHua() { return feiHua; }
    public void setFeiHua(List<GongFeiHuaBean> feiHua) { this.feiHua = feiHua; }

    public String getChangSheng() { return changSheng; }
    public void setChangSheng(String changSheng) { this.changSheng = changSheng; }

    public String getBoShi() { return boShi; }
    public void setBoShi(String boShi) { this.boShi = boShi; }

    public String getSuiJian() { return suiJian; }
    public void setSuiJian(String suiJian) { this.suiJian = suiJian; }

    public String getJiangQian() { return jiangQian; }
    public void setJiangQian(String jiangQian) { this.jiangQian = jiangQian; }

    public String getXiaoXian() { return xiaoXian; }
    public void setXiaoXian(String xiaoXian) { this.xiaoXian = xiaoXian; }

    public String getYueName() { return yueName; }
    public void setYueName(String yueName) { this.yueName = yueName; }

    public String getAgeRange() { return ageRange; }
    public void setAgeRange(String ageRange) { this.ageRange = ageRange; }
}

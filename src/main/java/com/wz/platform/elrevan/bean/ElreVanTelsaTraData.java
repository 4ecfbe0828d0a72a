/*
 * Holds the 紫微合婚 answer in two branches. hunPeiZhiShu leads through telsaTraJianDing to a DecList
 * of TitleBean lines, and hunHouShengHuo leads through xingFu to a LinesBean whose dec is a list
 * of string lists. The two dec fields share a name but not a type, so code reading them must go
 * through the right holder. ElreVanTelsaTraResultActivity shows the DecList titles on its first
 * tab.
 */
package com.wz.platform.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/** 紫微合婚接口的返回 */
public class ElreVanTelsaTraData implements Serializable {
    private HunPeiZhiShu hunPeiZhiShu;
    private HunHouShengHuo hunHouShengHuo;

    public HunPeiZhiShu getHunPeiZhiShu() { return hunPeiZhiShu; }
    public void setHunPeiZhiShu(HunPeiZhiShu hunPeiZhiShu) { this.hunPeiZhiShu = hunPeiZhiShu; }

    public HunHouShengHuo getHunHouShengHuo() { return hunHouShengHuo; }
    public void setHunHouShengHuo(HunHouShengHuo hunHouShengHuo) { this.hunHouShengHuo = hunHouShengHuo; }

    public static class HunPeiZhiShu implements Serializable {
        private DecList telsaTraJianDing;

        public DecList getTelsaTraJianDing() { return telsaTraJianDing; }
        public void setTelsaTraJianDing(DecList telsaTraJianDing) { this.telsaTraJianDing = telsaTraJianDing; }
    }

    /**
     * dec stays null until set. The result screen reads it with orEmpty and turns a null title
     * into an empty string, so a missing list just yields an empty section.
     */
    public static class DecList implements Serializable {
        private List<TitleBean> dec;

        public List<TitleBean> getDec() { return dec; }
        public void setDec(List<TitleBean> dec) { this.dec = dec; }
    }

    public static class TitleBean implements Serializable {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    public static class HunHouShengHuo implements Serializable {
        private LinesBean xingFu;

        public LinesBean getXingFu() { return xingFu; }
        public void setXingFu(LinesBean xingFu) { this.xingFu = xingFu; }
    }

    public static class LinesBean implements Serializable {
        private List<List<String>> dec;

        public List<List<String>> getDec() { return dec; }
        public void setDec(List<List<String>> dec) { this.dec = dec; }
    }
}

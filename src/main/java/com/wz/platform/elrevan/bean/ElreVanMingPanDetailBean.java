/*
 * Maps one palace of the 命书 as a tree of Serializable holders whose snake_case field names carry
 * over into the getters, for example getGong_wei. It holds the palace name and title, a list of
 * PartTopsBean pairs (gan_zhi, xing), one PartMidleBean, and a list of MingPanFenXiBean sections,
 * each made of FenXiBean parts with a title and content lines. MingShuWidget reads gong_wei,
 * title, part_tops, part_midle.gong_wei_ji_xiong and ming_pan_fen_xi, while MingShuGongWeiItem
 * draws a single PartTopsBean.
 */
package com.wz.platform.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/** 命书的一个宫位 */
public class ElreVanMingPanDetailBean implements Serializable {
    private String gong_wei;
    private String title;
    private List<PartTopsBean> part_tops;
    private PartMidleBean part_midle;
    private List<MingPanFenXiBean> ming_pan_fen_xi;
    /** The older edition's page title of the palace's 运程. */
    private String yun_cheng_title;

    public String getGong_wei() { return gong_wei; }
    public void setGong_wei(String gong_wei) { this.gong_wei = gong_wei; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public List<PartTopsBean> getPart_tops() { return part_tops; }
    public void setPart_tops(List<PartTopsBean> part_tops) { this.part_tops = part_tops; }

    public PartMidleBean getPart_midle() { return part_midle; }
    public void setPart_midle(PartMidleBean part_midle) { this.part_midle = part_midle; }

    public List<MingPanFenXiBean> getMing_pan_fen_xi() { return ming_pan_fen_xi; }
    public void setMing_pan_fen_xi(List<MingPanFenXiBean> ming_pan_fen_xi) { this.ming_pan_fen_xi = ming_pan_fen_xi; }

    /**
     * Only a getter exists and the field is private, so nothing in this class writes
     * yun_cheng_title. Any value it holds has to come in through reflection, such as Java
     * deserialization of a serialized bean.
     */
    public String getYun_cheng_title() { return yun_cheng_title; }

    public static class PartTopsBean implements Serializable {
        private String gan_zhi;
        private String xing;

        public String getGan_zhi() { return gan_zhi; }
        public void setGan_zhi(String gan_zhi) { this.gan_zhi = gan_zhi; }

        public String getXing() { return xing; }
        public void setXing(String xing) { this.xing = xing; }
    }

    /**
     * Of its six fields only gong_wei_ji_xiong has a setter; the other five are read-only here and
     * get values only through reflection or deserialization. MingShuWidget shows just
     * gong_wei_ji_xiong.
     */
    public static class PartMidleBean implements Serializable {
        private String gong_wei_ji_xiong;
        /** The older edition's lines: the palace, its main, lucky and unlucky stars, the guide. */
        private String gong_wei;
        private String zhu_xing;
        private String ji_xing;
        private String xiong_xing;
        private String yin_dao;

        public String getGong_wei() { return gong_wei; }
        public String getZhu_xing() { return zhu_xing; }
        public String getJi_xing() { return ji_xing; }
        public String getXiong_xing() { return xiong_xing; }
        public String getYin_dao() { return yin_dao; }

        public String getGong_wei_ji_xiong() { return gong_wei_ji_xiong; }
        public void setGong_wei_ji_xiong(String gong_wei_ji_xiong) { this.gong_wei_ji_xiong = gong_wei_ji_xiong; }
    }

    /**
     * One titled section of the analysis. MingShuWidget prints its title, then each FenXiBean as
     * its title followed by its content lines joined with no separator.
     */
    public static class MingPanFenXiBean implements Serializable {
        private String title;
        private List<FenXiBean> fen_xi;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public List<FenXiBean> getFen_xi() { return fen_xi; }
        public void setFen_xi(List<FenXiBean> fen_xi) { this.fen_xi = fen_xi; }
    }

    public static class FenXiBean implements Serializable {
        private String title;
        private List<String> content;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public List<String> getContent() { return content; }
        public void setContent(List<String> content) { this.content = content; }
    }
}

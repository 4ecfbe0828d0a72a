package com.wz.platform.bazi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The typed year analysis of BaZiApi.getTypedYearData: the 流年运程 (type LiuNianYunCheng) or the 流月运程 (type
 * LiuYueYunCheng) of a chart, each a list of sections (title and paragraphs).
 */
public class PaiPanBean implements Serializable {
    private List<LiuNianYunChengBean> liu_nian_yun_cheng = new ArrayList<>();
    private List<LiuYueYunChengBean> liu_yue_yun_cheng = new ArrayList<>();

    public List<LiuNianYunChengBean> getLiu_nian_yun_cheng() {
        return liu_nian_yun_cheng == null ? new ArrayList<>() : liu_nian_yun_cheng;
    }

    public List<LiuYueYunChengBean> getLiu_yue_yun_cheng() {
        return liu_yue_yun_cheng == null ? new ArrayList<>() : liu_yue_yun_cheng;
    }

    /** One section: 整体运势, 感情运势, 财富运势... and its paragraphs. */
    public static class YunChengBean implements Serializable {
        private String biao_ti;
        private List<String> fen_xi;

        public String getBiao_ti() {
            return biao_ti;
        }

        public List<String> getFen_xi() {
            return fen_xi;
        }
    }

    /** The year's fortune: its stem and branch and its sections. */
    public static class LiuNianYunChengBean implements Serializable {
        private String gan_zhi;
        private List<YunChengBean> yun_cheng;

        public String getGan_zhi() {
            return gan_zhi;
        }

        public List<YunChengBean> getYun_cheng() {
            return yun_cheng;
        }
    }

    /** A month's fortune: its index in the year (0: the first month), stem and branch, sections. */
    public static class LiuYueYunChengBean implements Serializable {
        private int liu_yue_index;
        private String gan_zhi;
        private List<YunChengBean> yun_cheng;

        public int getLiu_yue_index() {
            return liu_yue_index;
        }

        public String getGan_zhi() {
            return gan_zhi;
        }

        public List<YunChengBean> getYun_cheng() {
            return yun_cheng;
        }
    }
}

package oms.mmc.fortunetelling.independent.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One lunar month of the old 流月运程 (the doushu call's liuYueYunCheng): its heading (the lunar month and its solar
 * days) and one reading per palace (googView): title, key values, 运势 and 关键 lines.
 */
public class ElreVanLiuYueYunChengBean implements Serializable {
    private TopViewBean top_view;
    private List<GoogViewBean> googView;

    public TopViewBean getTopView() { return top_view; }
    public List<GoogViewBean> getGoogView() { return googView; }

    public static class TopViewBean implements Serializable {
        private String lunar_month2solar_text;

        public String getLunarMonth2SolarText() { return lunar_month2solar_text; }
    }

    public static class GoogViewBean implements Serializable {
        private String title;
        private int gong_index;
        private int total_score;
        private List<RightBean> right;
        private List<String> yunShiContent;
        private List<String> guanjianContent;

        public String getTitle() { return title; }
        public int getGongIndex() { return gong_index; }
        public int getTotalScore() { return total_score; }
        public List<RightBean> getRight() { return right; }
        public List<String> getYunShiContent() { return yunShiContent; }
        public List<String> getGuanjianContent() { return guanjianContent; }

        public static class RightBean implements Serializable {
            private String text;
            private String value;

            public String getText() { return text; }
            public String getValue() { return value; }
        }
    }
}

package oms.mmc.fortunetelling.independent.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/** One palace of a chart: its stars (top) and its name, stem and branch and decade (bottom). */
public class TwelveGong implements Serializable {
    private List<TopTextBean> topText;
    private BottomText bottomText;

    public List<TopTextBean> getTopText() { return topText; }
    public BottomText getBottomText() { return bottomText; }

    /** A star: its name, its kind (主, 吉, 煞) and the 四化 it takes from the birth year and from the decade. */
    public static class TopTextBean implements Serializable {
        private String topXingDiText_text;
        private String topXingDiText_type;
        private String topXingDiText_huaxing;
        private String topXingDiText_dahuaxing;

        public String getTopXingDiText_text() { return topXingDiText_text; }
        public String getTopXingDiText_type() { return topXingDiText_type; }
        public String getTopXingDiText_huaxing() { return topXingDiText_huaxing; }
        public String getTopXingDiText_dahuaxing() { return topXingDiText_dahuaxing; }
    }

    public static class BottomText implements Serializable {
        private String bottomText_text;
        private String bottomText_ganzhi;
        private String bottomText_daxian;

        public String getBottomText_text() { return bottomText_text; }
        public String getBottomText_ganzhi() { return bottomText_ganzhi; }
        public String getBottomText_daxian() { return bottomText_daxian; }
    }
}

package oms.mmc.fortunetelling.independent.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One block of the old 流年详批 (the doushu call's liuNianXiangPi): its title (top), the palace it reads (left, drawn
 * as a small chart), its key points (right), its sections (bottom, HTML) and its 辅星 readings (fuxing).
 */
public class ElreVanLiuNianXiangPiBean implements Serializable {
    private String top;
    private Left left;
    private List<Right> right;
    private List<Bottom> bottom;
    private List<FuXing> fuxing;

    public String getTop() { return top; }
    public Left getLeft() { return left; }
    public List<Right> getRight() { return right; }
    public List<Bottom> getBottom() { return bottom; }
    public List<FuXing> getFuxing() { return fuxing; }

    /** The palace a block reads: its name and its branch index (子 = 0). */
    public static class Left implements Serializable {
        private String gong_name;
        private int gong_index;

        public String getGongName() { return gong_name; }
        public int getGongIndex() { return gong_index; }
    }

    public static class Right implements Serializable {
        private String title;
        private String text;

        public String getTitle() { return title; }
        public String getText() { return text; }
    }

    public static class Bottom implements Serializable {
        private String title;
        private String text;

        public String getTitle() { return title; }
        public String getText() { return text; }
    }

    public static class FuXing implements Serializable {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}

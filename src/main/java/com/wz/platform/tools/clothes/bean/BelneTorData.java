package com.wz.platform.tools.clothes.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The 黄历 call's answer with its 五行穿衣 part (optional_list 7): the day, its 五行 and the colour levels.
 */
public class BelneTorData {
    private Inner data;

    public Inner getData() { return data; }

    public static class Inner {
        @SerializedName("wuxing_clothing")
        private WuXingClothing wuXingClothing;

        public WuXingClothing getWuXingClothing() { return wuXingClothing; }
    }

    public static class WuXingClothing {
        @SerializedName("rili")
        private RiLi riLi;
        @SerializedName("wuxing")
        private String wuXing;
        private List<ColorLevel> colors;

        public RiLi getRiLi() { return riLi; }
        public String getWuXing() { return wuXing; }
        public List<ColorLevel> getColors() { return colors; }
    }

    public static class RiLi {
        private Solar solar;
        private Lunar lunar;
        private String week;

        public Solar getSolar() { return solar; }
        public Lunar getLunar() { return lunar; }
        public String getWeek() { return week; }
    }

    public static class Solar {
        private String year;
        private String month;
        private String day;

        public String getYear() { return year; }
        public String getMonth() { return month; }
        public String getDay() { return day; }
    }

    public static class Lunar {
        private String month;
        private String day;

        public String getMonth() { return month; }
        public String getDay() { return day; }
    }

    /** One level (大吉 ... 不宜) with its 五行 and colours. */
    public static class ColorLevel {
        private String level;
        @SerializedName("wuxing")
        private String wuXing;
        private String colors;

        public String getLevel() { return level; }
        public String getWuXing() { return wuXing; }
        public String getColors() { return colors; }
    }
}

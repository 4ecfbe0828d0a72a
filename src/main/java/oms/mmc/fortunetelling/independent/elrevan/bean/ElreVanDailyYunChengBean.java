package oms.mmc.fortunetelling.independent.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A person's 流日运程 from the chart server (filter dailyYunCheng): the day (week, lunar date, the day's 命宫), five
 * scores (婚姻, 事业, 财运, 健康, 综合) and five lucky hints (colour, number, food, what to do, what to avoid).
 */
public class ElreVanDailyYunChengBean implements Serializable {
    private PersonInfoBean person_info;
    private List<SeftInfoBean> seft_info;
    private List<LuckyInfoBean> lucky_info;

    public PersonInfoBean getPerson_info() { return person_info; }
    public List<SeftInfoBean> getSeft_info() { return seft_info; }
    public List<LuckyInfoBean> getLucky_info() { return lucky_info; }

    public static class PersonInfoBean implements Serializable {
        private String weekText;
        private String lunarText;
        private String liuriText;

        public String getWeekText() { return weekText; }
        public String getLunarText() { return lunarText; }
        public String getLiuriText() { return liuriText; }
    }

    public static class SeftInfoBean implements Serializable {
        private String title;
        private int luckyValue;

        public String getTitle() { return title; }
        public int getLuckyValue() { return luckyValue; }
    }

    public static class LuckyInfoBean implements Serializable {
        private String title;
        private String luckyText;

        public String getTitle() { return title; }
        public String getLuckyText() { return luckyText; }
    }
}

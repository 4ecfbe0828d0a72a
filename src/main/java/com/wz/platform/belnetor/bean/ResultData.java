/*
 * Models a paged calendar result: paging counters plus a list of Item days. Each Item carries
 * almanac text fields, a list of Ext detail entries and a ZeriType. Item converts to and from
 * CollectBean for storage, writing detail and zeriType as JSON strings through JsonUtil and
 * parsing only detail back. The round trip loses data: toResultData leaves zeriType, noAnaimal,
 * timeStamp and score unset, and isCollect keeps its default of true.
 */
package com.wz.platform.belnetor.bean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.pay.api.JsonUtil;

//日历数据
public class ResultData implements Serializable {

    public int limit;
    public int page;
    public int offset;
    public int total_rows;
    public int total_pages;
    public List<Item> list;

    @Override
    public String toString() {
        return "ResultData{" +
                "limit=" + limit +
                ", page=" + page +
                ", offset=" + offset +
                ", total_rows=" + total_rows +
                ", total_pages=" + total_pages +
                ", list=" + list +
                '}';
    }

    public static class Item implements Serializable {
        public String day;
        public String jia_zi;
        public String yi;
        public String year;
        public String month;
        public String week;
        public String lunar;
        public String solar;
        public String xing_chen;
        public String jian_chu;
        public String xing_xiu;
        public List<Ext> detail;
        public ZeriType zeriType;
        @SerializedName("sheng_xiao_chong")
        @Expose
        public String noAnaimal;
        public long timeStamp;
        /**
         * Starts true, so every Item built by toResultData is marked collected.
         */
        public boolean isCollect = true;
        public int score;

        /**
         * Copies the string fields one to one and writes detail and the zeriType argument as JSON
         * text. The argument is used in place of bean.zeriType, and noAnaimal, timeStamp, score
         * and isCollect are not copied.
         */
        public static CollectBean toCollectBean(Item bean, ZeriType zeriType) {
            CollectBean entity2 = new CollectBean();
            entity2.setJiaZi(bean.jia_zi);
            entity2.setYi(bean.yi);
            entity2.setYear(bean.year);
            entity2.setMonth(bean.month);
            entity2.setDay(bean.day);
            entity2.setWeek(bean.week);
            entity2.setLunar(bean.lunar);
            entity2.setSolar(bean.solar);
            entity2.setXingChen(bean.xing_chen);
            entity2.setJianChu(bean.jian_chu);
            entity2.setXingXiu(bean.xing_xiu);
            entity2.setDetail(JsonUtil.toJson(bean.detail));
            entity2.setZeriType(JsonUtil.toJson(zeriType));
            return entity2;
        }

        /**
         * Reverses toCollectBean for the string fields and detail only; the stored zeriType text
         * is ignored.
         */
        public static Item toResultData(CollectBean entity2) {

            Item entity1 = new Item();

            entity1.jia_zi = entity2.getJiaZi();
            entity1.yi = entity2.getYi();
            entity1.year = entity2.getYear();
            entity1.month = entity2.getMonth();
            entity1.day = entity2.getDay();
            entity1.week = entity2.getWeek();
            entity1.lunar = entity2.getLunar();
            entity1.solar = entity2.getSolar();
            entity1.xing_chen = entity2.getXingChen();
            entity1.jian_chu = entity2.getJianChu();
            entity1.xing_xiu = entity2.getXingXiu();

            // The anonymous TypeToken subclass keeps the generic type List of Ext, which erasure
            // drops from a plain List class, so the parser learns the element type.
            Type type = new TypeToken<List<Ext>>() {
            }.getType();
            entity1.detail = JsonUtil.fromJson(entity2.getDetail(), type);

            return entity1;
        }

        @Override
        public String toString() {
            // Leaves out zeriType, timeStamp, isCollect and score.
            return "Item{" +
                    "day='" + day + '\'' +
                    ", jia_zi='" + jia_zi + '\'' +
                    ", yi='" + yi + '\'' +
                    ", year='" + year + '\'' +
                    ", month='" + month + '\'' +
                    ", week='" + week + '\'' +
                    ", lunar='" + lunar + '\'' +
                    ", solar='" + solar + '\'' +
                    ", xing_chen='" + xing_chen + '\'' +
                    ", jian_chu='" + jian_chu + '\'' +
                    ", xing_xiu='" + xing_xiu + '\'' +
                    ", detail=" + detail +
                    ", noAnaimal=" + noAnaimal +
                    '}';
        }
    }

    public static class Ext implements Serializable {
        public String description;
        public String title;
        public int is_good;

        @Override
        public String toString() {
            return "Ext{" +
                    "description='" + description + '\'' +
                    ", title='" + title + '\'' +
                    ", is_good=" + is_good +
                    '}';
        }
    }
}

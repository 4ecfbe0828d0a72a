/*
 * Models one month of the 流月运程: the month string plus a list of GoogViewBean blocks, each holding
 * a title and two string lists, yunShiContent and guanjianContent. Every field is null until its
 * setter runs, and the list getters return the stored lists rather than copies. Both classes
 * implement Serializable.
 */
package com.wz.platform.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/** 一个月的流月运程 */
public class ElreVanLiuYueYunChengBean implements Serializable {
    private String month;
    private List<GoogViewBean> googView;

    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }

    public List<GoogViewBean> getGoogView() { return googView; }
    public void setGoogView(List<GoogViewBean> googView) { this.googView = googView; }

    public static class GoogViewBean implements Serializable {
        private String title;
        private List<String> yunShiContent;
        private List<String> guanjianContent;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public List<String> getYunShiContent() { return yunShiContent; }
        public void setYunShiContent(List<String> yunShiContent) { this.yunShiContent = yunShiContent; }

        public List<String> getGuanjianContent() { return guanjianContent; }
        public void setGuanjianContent(List<String> guanjianContent) { this.guanjianContent = guanjianContent; }
    }
}

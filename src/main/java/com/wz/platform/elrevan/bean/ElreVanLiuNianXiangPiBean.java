/*
 * Holds one entry of the 流年详批 as plain mutable properties: a theme, a top string and a list of
 * Bottom items, each pairing a title with its text. The getters hand back the stored list itself,
 * so a caller that changes it changes the bean.
 */
package com.wz.platform.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/** 流年详批的一项 */
public class ElreVanLiuNianXiangPiBean implements Serializable {
    private String theme;
    private String top;
    private List<Bottom> bottom;

    public String getTheme() { return theme; }
    public void setTheme(String theme) { this.theme = theme; }

    public String getTop() { return top; }
    public void setTop(String top) { this.top = top; }

    public List<Bottom> getBottom() { return bottom; }
    public void setBottom(List<Bottom> bottom) { this.bottom = bottom; }

    public static class Bottom implements Serializable {
        private String title;
        private String text;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }
}

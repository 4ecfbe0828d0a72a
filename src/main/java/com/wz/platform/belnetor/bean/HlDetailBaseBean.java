package com.wz.platform.belnetor.bean;

/**
 * A row of the almanac day detail: its view type and the section title above it.
 */
public class HlDetailBaseBean {
    private int type;
    private String topTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}

/*
 * Pairs a star's name with its brightness as two nullable strings; the class adds no rules, so
 * either may be null or empty.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 一颗星曜 */
public class XingContentBean implements Serializable {
    private String starName;
    private String brightness;

    public String getStarName() { return starName; }
    public void setStarName(String starName) { this.starName = starName; }

    public String getBrightness() { return brightness; }
    public void setBrightness(String brightness) { this.brightness = brightness; }
}

package com.wz.platform.belnetor.bean;

import java.io.Serializable;

/**
 * One 择日 matter (an entry of almanac_yiji_list): its name and index, whether days that suit it (宜)
 * or days to avoid for it (忌) are sought, and whether it concerns two people (结婚).
 */
public class ZeriType implements Serializable {
    public String name;
    public int id;
    public boolean isYi;
    public boolean isDouble;
    /** The name shown on the detail page when it differs from {@link #name}. */
    public String shownName;

    public ZeriType(String name, int id, boolean isYi, boolean isDouble) {
        this.name = name;
        this.id = id;
        this.isYi = isYi;
        this.isDouble = isDouble;
    }
}

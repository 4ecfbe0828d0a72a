/*
 * Carries one 四化 record as three Serializable properties with no logic; the type and star are free
 * strings, and gongIndex is a primitive int, so an unset record reports 0 rather than null.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 一条四化：化星、类型（禄权科忌）与落宫 */
public class PanSiHuaBean implements Serializable {
    private String siHuaType;
    private String huaXing;
    private int gongIndex;

    public String getSiHuaType() { return siHuaType; }
    public void setSiHuaType(String siHuaType) { this.siHuaType = siHuaType; }

    public String getHuaXing() { return huaXing; }
    public void setHuaXing(String huaXing) { this.huaXing = huaXing; }

    public int getGongIndex() { return gongIndex; }
    public void setGongIndex(int gongIndex) { this.gongIndex = gongIndex; }
}

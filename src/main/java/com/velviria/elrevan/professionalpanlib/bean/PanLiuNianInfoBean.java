/*
 * Holds one entry as four plain Serializable properties with no logic, so each getter returns what
 * the last setter stored; unset strings stay null, while the primitive year reads 0.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 中宫大运列的一项 */
public class PanLiuNianInfoBean implements Serializable {
    private String ganZhi;
    private String shiShen;
    private String age;
    private int year;

    public String getGanZhi() { return ganZhi; }
    public void setGanZhi(String ganZhi) { this.ganZhi = ganZhi; }

    public String getShiShen() { return shiShen; }
    public void setShiShen(String shiShen) { this.shiShen = shiShen; }

    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
}

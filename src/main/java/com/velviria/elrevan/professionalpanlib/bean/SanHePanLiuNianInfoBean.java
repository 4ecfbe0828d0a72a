/*
 * Holds one year of a decade in two forms: the controller labels its chip with the string year but
 * sends yearInt, a nullable Integer that it replaces with 0 when missing.
 */
package com.velviria.elrevan.professionalpanlib.bean;

import java.io.Serializable;
import java.util.List;

/** 大运中的一个流年 */
public class SanHePanLiuNianInfoBean implements Serializable {
    private Integer yearInt;
    private String year;
    private String age;
    private String ganZhi;

    public Integer getYearInt() { return yearInt; }
    public void setYearInt(Integer yearInt) { this.yearInt = yearInt; }

    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }

    public String getGanZhi() { return ganZhi; }
    public void setGanZhi(String ganZhi) { this.ganZhi = ganZhi; }
}

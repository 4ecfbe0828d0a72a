package com.wz.platform.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One day of the almanac (黄历): pillars, 宜/忌, gods and directions, filled by
 * almanac.AlmanacCalculator. Indexes refer to the stem (0 甲), branch and zodiac (0 子/鼠) arrays.
 */
public class AlmanacData implements Serializable {
    public Calendar solar;
    public String lunarMonthStr = "";
    public String lunarDayStr = "";
    public String jieQiName = "";
    public List<String> festivalList = new ArrayList<>();

    public String cyclicalYearStr = "";
    public String cyclicalMonthStr = "";
    public String cyclicalDayStr = "";
    /** The day pillar's index in the sixty-cycle, 0 甲子 .. 59 癸亥. */
    public int cyclicalDay;
    public String shichenGan = "";
    public String shichenZhi = "";
    public String[] shiChenGanArray = new String[12];
    public String[] shiChenZhiArray = new String[12];
    public String[] shiChenJiXiongArray = new String[12];

    /** 宜 and 忌, separated by '#'. */
    public String yidata = "";
    public String jidata = "";
    /** 吉神 and 凶神, separated by spaces. */
    public String jishen = "";
    public String xiongshen = "";

    public String caishenfwStr = "";
    public String xishenfwStr = "";
    public String guishenfwStr = "";
    public String yinguishenfwStr = "";
    public String shengmenfwStr = "";

    /** The day's branch, the branch it clashes (冲), the 煞 direction and the clashed age. */
    public int animal;
    public int animalzc;
    public String animalzcStr = "";
    public int animalfw;
    public String animalfwStr = "";
    public int animalns;
    public String animalnsStr = "";
    /** 六合 then the two 三合 branches of the day. */
    public int[] luckyzodiac = new int[3];
    /** 胎神, e.g. "占门碓 外东南". */
    public String taishen = "";

    public String tianGanWuXingStr = "";
    public String diZhiWuXingStr = "";
    public String nayinwuxingStr = "";
    public String xingXiuStr = "";
    public String jianChuStr = "";
    public String xingshenStr = "";

    public String pzGanLabel = "";
    public String pzGanDesc = "";
    public String pzZhiLabel = "";
    public String pzZhiDesc = "";
    public String pzJianchuLabel = "";
    public String pzJianchuDesc = "";

    /** 互禄 branch and 进禄 stem, -1 when none. */
    public int luHu = -1;
    public int luJin = -1;
    public int liuyao;
    public int jinfujing;
    public int wuhou;
}

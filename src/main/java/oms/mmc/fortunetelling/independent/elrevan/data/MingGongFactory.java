package oms.mmc.fortunetelling.independent.elrevan.data;

import android.content.Context;

import com.nlf.calendar.util.LunarUtil;

import oms.mmc.numerology.Lunar;

/**
 * Builds the old edition's 紫微斗数 chart of a birth by the classic placement rules: the natal chart (命宫, 身宫, the
 * palaces' names and stems, 五行局, the decades, the fourteen main stars, the six lucky and six unlucky stars, 禄存
 * and 天马), and over it the 流年 layer of a year (its decade, the year's palaces and its own 禄存, 天马, 擎羊, 陀罗,
 * 天魁, 天钺). Palaces are indexed by their earthly branch, 子 = 0 ... 亥 = 11. The year of a birth is its lunar year.
 */
public class MingGongFactory {
    public static final String[] GONG_NAMES = {"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "事业", "田宅", "福德", "父母"};
    /** Star names by code: 0-13 the main stars, 14-21 禄存, 天马 and the paired lucky stars, 22-27 the unlucky pairs. */
    public static final String[] STAR_NAMES = {"紫微", "天机", "太阳", "武曲", "天同", "廉贞", "天府", "太阴", "贪狼", "巨门",
            "天相", "天梁", "七杀", "破军", "禄存", "天马", "左辅", "右弼", "文昌", "文曲", "天魁", "天钺", "擎羊", "陀罗", "火星",
            "铃星", "地空", "地劫"};
    /** Each main star's offset from 紫微 (codes 0-5) or from 天府 (codes 6-13). */
    private static final int[] MAIN_STAR_OFFSETS = {0, -1, -3, -4, -5, -8, 0, 1, 2, 3, 4, 5, 6, 10};
    /** 禄存's palace by year stem; 天魁 and 天钺 by year stem. */
    private static final int[] LU_CUN = {2, 3, 5, 6, 5, 6, 8, 9, 11, 0};
    private static final int[] TIAN_KUI = {1, 0, 11, 11, 1, 0, 1, 6, 3, 3};
    private static final int[] TIAN_YUE = {7, 8, 9, 9, 7, 8, 7, 2, 5, 5};
    /** 五行局 by the last character of the 命宫's 纳音. */
    private static final String JU_ELEMENTS = "  水木金土火";

    private static MingGongFactory instance;

    public static synchronized MingGongFactory getInstance(Context context) {
        if (instance == null) {
            instance = new MingGongFactory();
        }
        return instance;
    }

    /** The nominal age (虚岁) in [year] of a person born in [lunar]'s year: 1 in the birth year. */
    public static int getYearIndex(Lunar lunar, int year) {
        return year - lunar.getLunarYear() + 1;
    }

    /** The natal chart of a birth; [gender] 1 is male. */
    public MingPan getMingPan(Context context, Lunar lunar, int gender) {
        MingPan pan = new MingPan(lunar, gender);
        int month = pan.getMonth();
        int hour = pan.getTime();
        int day = lunar.getLunarDay();
        int yearGan = mod(lunar.getLunarYear() - 4, 10);
        int yearZhi = mod(lunar.getLunarYear() - 4, 12);
        pan.yearGanZhi = Lunar.getTianGanString(yearGan) + Lunar.getDiZhiString(yearZhi);
        pan.monthGanZhi = ganZhi(lunar.getCyclicalMonth());
        pan.dayGanZhi = ganZhi(lunar.getCyclicalDay());
        pan.hourGanZhi = ganZhi(lunar.getCyclicalTime());

        // 命宫: from 寅 forward to the birth month, then back by the hour; 身宫: forward by the hour.
        pan.mingGongIndex = mod(2 + month - 1 - hour, 12);
        pan.shenGongIndex = mod(2 + month - 1 + hour, 12);
        String naYin = LunarUtil.NAYIN.get(Lunar.getTianGanString(ganOf(yearGan, pan.mingGongIndex))
                + Lunar.getDiZhiString(pan.mingGongIndex));
        pan.juNumber = naYin == null ? 2 : Math.max(2, JU_ELEMENTS.indexOf(naYin.charAt(naYin.length() - 1)));

        // Decades from 命宫: forward for a yang-year man or a yin-year woman, else backward; the first starts at the 局.
        boolean forward = (yearGan % 2 == 0) == (gender == 1);
        for (int i = 0; i < 12; i++) {
            GongData gong = pan.getGong(i);
            gong.name = GONG_NAMES[mod(pan.mingGongIndex - i, 12)];
            gong.number = Lunar.cyclical(ganOf(yearGan, i), i);
            GongData decade = pan.getGong(mod(pan.mingGongIndex + (forward ? i : -i), 12));
            decade.daXianIndex = i;
            decade.startAge = pan.juNumber + i * 10;
        }

        // 紫微: the smallest x with (day + x) divisible by the 局; from 寅 count the quotient, then x back (odd x) or on.
        int x = 0;
        while ((day + x) % pan.juNumber != 0) {
            x++;
        }
        int ziWei = mod(2 + (day + x) / pan.juNumber - 1 + (x % 2 == 1 ? -x : x), 12);
        int tianFu = mod(4 - ziWei, 12);
        pan.stars = new Star[STAR_NAMES.length];
        for (int code = 0; code < MAIN_STAR_OFFSETS.length; code++) {
            place(pan, code, mod((code < 6 ? ziWei : tianFu) + MAIN_STAR_OFFSETS[code], 12));
        }
        placeYearStars(pan, yearGan, yearZhi);
        place(pan, 16, mod(4 + month - 1, 12));
        place(pan, 17, mod(10 - (month - 1), 12));
        place(pan, 18, mod(10 - hour, 12));
        place(pan, 19, mod(4 + hour, 12));
        // 火星 and 铃星 start by the year branch's group and go forward by the hour.
        int group = yearZhi % 4;
        place(pan, 24, mod(new int[]{2, 3, 1, 9}[group] + hour, 12));
        place(pan, 25, mod((group == 2 ? 3 : 10) + hour, 12));
        place(pan, 26, mod(11 - hour, 12));
        place(pan, 27, mod(11 + hour, 12));
        return pan;
    }

    /**
     * The 流年 layer of [year] over [mingPan]'s decade that holds it; null for a year before the birth. Its 命宫
     * (liuNianIndex) is the year's branch; its months start (斗君, liuYueStartIndex) from there back by the birth
     * month and on by the birth hour.
     */
    public MingPanLiuNianComponent getLiuNianComponent(MingPan mingPan, int year) {
        int yearIndex = getYearIndex(mingPan.getLunar(), year);
        if (yearIndex < 1) {
            return null;
        }
        MingPanDaXianPan daXian = new MingPanDaXianPan(mingPan);
        int decade = yearIndex < mingPan.juNumber ? -1 : Math.min(11, (yearIndex - mingPan.juNumber) / 10);
        for (GongData gong : mingPan.gongs) {
            if (decade >= 0 && gong.daXianIndex == decade) {
                daXian.daXianIndex = gong.index;
                fillGongNames(daXian.gongs, gong.index);
            }
        }
        if (decade < 0) {
            daXian.daXianIndex = -1;
        }

        MingPanLiuNianPan liuNian = new MingPanLiuNianPan(daXian);
        liuNian.liuNianNumber = year;
        liuNian.yearIndexValue = yearIndex;
        liuNian.liuNianIndex = mod(year - 4, 12);
        liuNian.liuYueStartIndex = mod(liuNian.liuNianIndex - (mingPan.getMonth() - 1) + mingPan.getTime(), 12);
        liuNian.liuYueStartNumber = 1;
        fillGongNames(liuNian.gongs, liuNian.liuNianIndex);
        Star[] yearStars = new Star[STAR_NAMES.length];
        int stem = mod(year - 4, 10);
        int[][] placed = {{14, LU_CUN[stem]}, {15, new int[]{2, 11, 8, 5}[liuNian.liuNianIndex % 4]},
                {20, TIAN_KUI[stem]}, {21, TIAN_YUE[stem]}, {22, mod(LU_CUN[stem] + 1, 12)}, {23, mod(LU_CUN[stem] - 1, 12)}};
        int count = 0;
        for (int[] codeAndGong : placed) {
            Star star = newStar(codeAndGong[0], codeAndGong[1]);
            liuNian.addStar(codeAndGong[1], star);
            yearStars[count++] = star;
        }
        liuNian.liuNianStars = java.util.Arrays.copyOf(yearStars, count);
        return liuNian;
    }

    /** 禄存, 天马, 天魁, 天钺, 擎羊 and 陀罗 of a year stem and branch. */
    private static void placeYearStars(MingPan pan, int stem, int branch) {
        place(pan, 14, LU_CUN[stem]);
        place(pan, 15, new int[]{2, 11, 8, 5}[branch % 4]);
        place(pan, 20, TIAN_KUI[stem]);
        place(pan, 21, TIAN_YUE[stem]);
        place(pan, 22, mod(LU_CUN[stem] + 1, 12));
        place(pan, 23, mod(LU_CUN[stem] - 1, 12));
    }

    private static void place(MingPan pan, int code, int gongIndex) {
        Star star = newStar(code, gongIndex);
        pan.stars[code] = star;
        pan.addStar(gongIndex, star);
    }

    private static Star newStar(int code, int gongIndex) {
        String name = STAR_NAMES[code];
        Star star = new Star(code, name, "", name.substring(0, 1), name, "");
        star.setIndex(gongIndex);
        return star;
    }

    /** A layer's palace names, counted back from its 命宫 at [mingIndex]. */
    private static void fillGongNames(java.util.List<GongData> gongs, int mingIndex) {
        for (GongData gong : gongs) {
            gong.name = GONG_NAMES[mod(mingIndex - gong.index, 12)];
        }
    }

    /** The stem of a palace by 五虎遁: the stem of 寅 follows the year stem. */
    private static int ganOf(int yearGan, int branch) {
        return ((yearGan % 5) * 2 + 2 + mod(branch - 2, 12)) % 10;
    }

    private static String ganZhi(int cyclical) {
        return Lunar.getTianGanString(Lunar.getTianGanIndex(cyclical)) + Lunar.getDiZhiString(Lunar.getDiZhiIndex(cyclical));
    }

    private static int mod(int value, int base) {
        return ((value % base) + base) % base;
    }
}

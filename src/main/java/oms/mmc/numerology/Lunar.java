package oms.mmc.numerology;

import android.content.Context;

import oms.mmc.R;

/**
 * A date of the Chinese lunar calendar with its solar date and its cyclical (干支) indices.
 * Lunar months count from 1; a leap month is its month plus 12 (the leap 4th month is 16). The
 * solar month counts from 0, as Calendar.MONTH does (its readers add 1 to show it). A cyclical
 * index counts the sixty-day cycle from 甲子 = 0.
 */
public class Lunar {
    private final int lunarYear;
    private final int lunarMonth;
    private final int lunarDay;
    private final int solarYear;
    private final int solarMonth;
    private final int solarDay;
    private final int cyclicalYear;
    private final int cyclicalMonth;
    private final int cyclicalDay;
    private final int cyclicalTime;

    public Lunar(int lunarYear, int lunarMonth, int lunarDay, int solarYear, int solarMonth, int solarDay,
                 int cyclicalYear, int cyclicalMonth, int cyclicalDay, int cyclicalTime) {
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        this.solarYear = solarYear;
        this.solarMonth = solarMonth;
        this.solarDay = solarDay;
        this.cyclicalYear = cyclicalYear;
        this.cyclicalMonth = cyclicalMonth;
        this.cyclicalDay = cyclicalDay;
        this.cyclicalTime = cyclicalTime;
    }

    public int getLunarYear() { return lunarYear; }
    public int getLunarMonth() { return lunarMonth; }
    public int getLunarDay() { return lunarDay; }
    public boolean isLeapMonth() { return lunarMonth > 12; }
    public int getSolarYear() { return solarYear; }
    /** The solar month counts from 0 (Calendar.MONTH). */
    public int getSolarMonth() { return solarMonth; }
    public int getSolarDay() { return solarDay; }
    public int getCyclicalYear() { return cyclicalYear; }
    public int getCyclicalMonth() { return cyclicalMonth; }
    public int getCyclicalDay() { return cyclicalDay; }
    public int getCyclicalTime() { return cyclicalTime; }
    /** The hour's branch index (0 子时 ... 11 亥时). */
    public int getLunarTime() { return cyclicalTime % 12; }

    /** The cyclical index of a heavenly stem (0-9) and an earthly branch (0-11) of the same parity. */
    public static int cyclical(int gan, int zhi) {
        return ((6 * gan - 5 * zhi) % 60 + 60) % 60;
    }

    /** The stem and branch of a cyclical index, for example 0 → 甲子, 59 → 癸亥. */
    public static String getCyclicalString(Context context, int cyclical) {
        String[] gan = context.getResources().getStringArray(R.array.oms_mmc_tian_gan);
        String[] zhi = context.getResources().getStringArray(R.array.oms_mmc_di_zhi);
        return gan[cyclical % 10] + zhi[cyclical % 12];
    }

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    /** The stem index (0 甲) of a cyclical index. */
    public static int getTianGanIndex(int cyclical) { return cyclical % 10; }

    /** The branch index (0 子) of a cyclical index. */
    public static int getDiZhiIndex(int cyclical) { return cyclical % 12; }

    public static String getTianGanString(int index) { return String.valueOf(GAN.charAt(index)); }

    public static String getDiZhiString(int index) { return String.valueOf(ZHI.charAt(index)); }

    /** The zodiac animal of a branch index (0 鼠). */
    public static String getAnimal(int index) { return String.valueOf(ANIMALS.charAt(index)); }

    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    /** The lunar month's name, for example 正月, 闰四月. */
    public static String getLunarMonthString(Context context, Lunar lunar) {
        int month = lunar.isLeapMonth() ? lunar.getLunarMonth() - 12 : lunar.getLunarMonth();
        return (lunar.isLeapMonth() ? "闰" : "") + LUNAR_MONTHS[month - 1] + context.getString(R.string.oms_mmc_month);
    }

    /** The lunar day's name, for example 初一, 廿三. */
    public static String getLunarDayString(Context context, Lunar lunar) {
        return context.getResources().getStringArray(R.array.oms_mmc_lunar_day)[lunar.getLunarDay() - 1];
    }
}

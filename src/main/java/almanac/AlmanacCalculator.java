package almanac;

import android.content.Context;
import android.text.TextUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.wz.platform.belnetor.R;
import com.wz.platform.common.bean.AlmanacData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Computes a day of the almanac (黄历) with cn.6tail lunar: pillars, 宜/忌, gods, directions,
 * 胎神, 冲煞, 星宿, 建除, 彭祖百忌, 六曜 and 物候.
 */
public final class AlmanacCalculator {

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** 禄: the branch of each stem's 禄 (甲寅 乙卯 丙巳 丁午 戊巳 己午 庚申 辛酉 壬亥 癸子). */
    private static final int[] LU = {2, 3, 5, 6, 5, 6, 8, 9, 11, 0};

    private AlmanacCalculator() {
    }

    public static AlmanacData calculate(Context context, Calendar calendar) {
        return getAlmanacData(context, calendar, true);
    }

    /**
     * @param withHours false leaves out the twelve hours (list screens need the day alone).
     */
    public static AlmanacData getAlmanacData(Context context, Calendar calendar, boolean withHours) {
        Lunar lunar = Solar.fromCalendar(calendar).getLunar();
        AlmanacData data = new AlmanacData();
        data.solar = (Calendar) calendar.clone();
        data.lunarMonthStr = lunar.getMonthInChinese() + "月";
        data.lunarDayStr = lunar.getDayInChinese();
        data.jieQiName = lunar.getJieQi();
        data.festivalList.addAll(lunar.getFestivals());
        data.festivalList.addAll(lunar.getSolar().getFestivals());

        data.cyclicalYearStr = lunar.getYearInGanZhi() + "年";
        data.cyclicalMonthStr = lunar.getMonthInGanZhi() + "月";
        data.cyclicalDayStr = lunar.getDayInGanZhi() + "日";
        data.cyclicalDay = LunarUtil.getJiaZiIndex(lunar.getDayInGanZhi());
        data.shichenGan = lunar.getTimeGan();
        data.shichenZhi = lunar.getTimeZhi();
        if (withHours) {
            List<LunarTime> times = lunar.getTimes();
            // getTimes starts with the early 子 hour and ends with the late one; the first twelve
            // are the day's hours.
            for (int i = 0; i < 12; i++) {
                LunarTime time = times.get(i);
                data.shiChenGanArray[i] = time.getGan();
                data.shiChenZhiArray[i] = time.getZhi();
                data.shiChenJiXiongArray[i] = time.getTianShenLuck();
            }
        }

        data.yidata = TextUtils.join("#", lunar.getDayYi());
        data.jidata = TextUtils.join("#", lunar.getDayJi());
        data.jishen = TextUtils.join(" ", lunar.getDayJiShen());
        data.xiongshen = TextUtils.join(" ", lunar.getDayXiongSha());

        data.caishenfwStr = lunar.getDayPositionCaiDesc();
        data.xishenfwStr = lunar.getDayPositionXiDesc();
        data.guishenfwStr = lunar.getDayPositionYangGuiDesc();
        data.yinguishenfwStr = lunar.getDayPositionYinGuiDesc();
        data.shengmenfwStr = lunar.getDayPositionFuDesc();

        int gan = GAN.indexOf(lunar.getDayGan());
        int zhi = ZHI.indexOf(lunar.getDayZhi());
        data.animal = zhi;
        data.animalzc = (zhi + 6) % 12;
        data.animalzcStr = lunar.getDayChongShengXiao();
        data.animalfwStr = lunar.getDaySha();
        data.animalfw = Math.max(0, Arrays.asList(context.getResources().getStringArray(R.array.almanac_chongsha_fanwei)).indexOf(data.animalfwStr));
        // The clashed age: the nominal age this year of one born in the latest year of the clashed
        // branch (2020 was a 子 year).
        int year = calendar.get(Calendar.YEAR);
        int born = year - (((year - 2020) % 12 + 12 - data.animalzc) % 12 + 12) % 12;
        data.animalns = year - born + 1;
        data.animalnsStr = String.valueOf(data.animalns);
        data.luckyzodiac = new int[]{(13 - zhi) % 12, (zhi + 4) % 12, (zhi + 8) % 12};
        data.taishen = lunar.getDayPositionTai();

        data.tianGanWuXingStr = LunarUtil.WU_XING_GAN.get(lunar.getDayGan());
        data.diZhiWuXingStr = LunarUtil.WU_XING_ZHI.get(lunar.getDayZhi());
        data.nayinwuxingStr = lunar.getDayNaYin();
        data.xingXiuStr = lunar.getXiu() + lunar.getZheng() + lunar.getAnimal();
        data.jianChuStr = lunar.getZhiXing();
        data.xingshenStr = lunar.getDayTianShen();

        // 彭祖百忌: four characters of rule, then its reason.
        data.pzGanLabel = lunar.getPengZuGan().substring(0, 4);
        data.pzGanDesc = lunar.getPengZuGan().substring(4);
        data.pzZhiLabel = lunar.getPengZuZhi().substring(0, 4);
        data.pzZhiDesc = lunar.getPengZuZhi().substring(4);
        int jianChu = Math.max(0, "建除满平定执破危成收开闭".indexOf(data.jianChuStr));
        data.pzJianchuLabel = context.getResources().getStringArray(R.array.alc_pz_jianchu_label)[jianChu];
        data.pzJianchuDesc = context.getResources().getStringArray(R.array.alc_pz_jianchu_desc)[jianChu];

        data.luHu = LU[gan];
        for (int i = 0; i < LU.length; i++) {
            if (LU[i] == zhi) {
                data.luJin = i;
                break;
            }
        }
        data.liuyao = Math.max(0, Arrays.asList(context.getResources().getStringArray(R.array.alc_data_liuyao)).indexOf(lunar.getLiuYao()));
        data.wuhou = Math.max(0, Arrays.asList(context.getResources().getStringArray(R.array.alc_data_wuhou)).indexOf(lunar.getWuHou()));
        data.jinfujing = 0;
        return data;
    }
}

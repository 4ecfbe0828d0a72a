package helper;

import android.content.Context;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import app.belnetor.ScoreCalculator;
import app.pay.SpanStringBuilder;

import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.ResultData;
import com.wz.platform.belnetor.bean.ZeriDetailItemData;
import com.wz.platform.common.bean.AlmanacData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The texts of a 择日 day's detail, from its 黄历: the score, the solar and lunar dates, the day's
 * stars, and the rows 吉时 (jishi), 方位 (fangwei), 吉神 (liyue) and 相冲 (xiangchong).
 */
public class ZeriDetailHelper {

    /** The day's score for the matter; the image's level (0 to 100) shows it. */
    public static int bindScore(ImageView view, AlmanacData data, String name) {
        int score = ScoreCalculator.getScore(data, name);
        view.setImageLevel(score);
        return score;
    }

    public static void appendSolar(Context context, AlmanacData data, SpanStringBuilder builder) {
        Calendar c = data.solar;
        builder.append(context.getString(R.string.alc_zeri_detail_solar, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), context.getResources().getStringArray(R.array.alc_zeri_weeks)[c.get(Calendar.DAY_OF_WEEK) - 1]));
    }

    public static void appendLunar(Context context, AlmanacData data, SpanStringBuilder builder) {
        builder.append(context.getString(R.string.alc_zeri_detail_lunar, data.lunarMonthStr + data.lunarDayStr,
                data.cyclicalYearStr, data.cyclicalMonthStr, data.cyclicalDayStr));
    }

    public static void appendXiu(Context context, ResultData.Item item, SpanStringBuilder builder) {
        builder.append(context.getString(R.string.alc_zeri_item_info, item.xing_chen, item.jian_chu, item.xing_xiu, item.noAnaimal));
    }

    /** 吉时: the day's lucky hours, with their stems when full. */
    public static void fillAlmanacItems(boolean full, Context context, AlmanacData data, ArrayMap<String, ZeriDetailItemData> map) {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if ("吉".equals(data.shiChenJiXiongArray[i])) {
                hours.add((full ? data.shiChenGanArray[i] : "") + data.shiChenZhiArray[i] + context.getString(R.string.alc_zeri_detail_hour));
            }
        }
        map.put("jishi", new ZeriDetailItemData(context.getString(R.string.alc_zeri_detail_jishi), android.text.TextUtils.join(" ", hours)));
    }

    /** 方位: where the gods of wealth, joy and fortune are (the god of wealth alone when not full). */
    public static void fillAlmanacExtras(boolean full, Context context, AlmanacData data, ArrayMap<String, ZeriDetailItemData> map) {
        String detail = full ? context.getString(R.string.alc_zeri_detail_fangwei_text, data.caishenfwStr, data.xishenfwStr, data.shengmenfwStr)
                : context.getString(R.string.alc_zeri_detail_caishen, data.caishenfwStr);
        map.put("fangwei", new ZeriDetailItemData(context.getString(R.string.alc_zeri_detail_fangwei), detail));
    }

    /** 相冲: the zodiac the day clashes with. */
    public static void fillResultItems(Context context, ResultData.Item item, ArrayMap<String, ZeriDetailItemData> map) {
        map.put("xiangchong", new ZeriDetailItemData(context.getString(R.string.alc_zeri_detail_xiangchong),
                context.getString(R.string.alc_zeri_detail_chong, item.noAnaimal)));
    }

    /** 吉神: the day's lucky gods that favour the matter; a marriage also learns where the 胎神 is. */
    public static void fillTypeItems(Context context, AlmanacData data, String name, boolean isMarried, ArrayMap<String, ZeriDetailItemData> map) {
        String detail = context.getString(R.string.alc_zeri_detail_liyue_text, data.jishen, name);
        if (isMarried) {
            detail += "\n" + context.getString(R.string.alc_zeri_detail_taishen, data.taishen);
        }
        map.put("liyue", new ZeriDetailItemData(context.getString(R.string.alc_zeri_detail_liyue), detail));
    }
}

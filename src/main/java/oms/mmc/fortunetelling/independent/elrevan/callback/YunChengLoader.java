/*
 * Background loader that builds a styled text summary of today's fortune for one contact.
 * loadInBackground reads the contact's gender and lunar birth data and asks YunChengCalculator for
 * a result dated today. It then assembles a line with the name and the palace branch, followed by
 * four percentage scores, each in its own colour. The contact field must be set before loading
 * starts, and onStartLoading always forces a fresh computation.
 */
package oms.mmc.fortunetelling.independent.elrevan.callback;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.loader.content.AsyncTaskLoader;

import java.util.Calendar;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.util.YunChengCalculator;

public class YunChengLoader extends AsyncTaskLoader<SpannableStringBuilder> {
    /**
     * Read on the background thread during loadInBackground, so it must be assigned before the
     * loader starts.
     */
    public ElrevanContact contact;

    @Override
    public void onStartLoading() {
        // Always recomputes on start; no previous result is kept or delivered.
        forceLoad();
    }

    /**
     * Colours the whole string. The exclusive flags keep any text appended later at either edge
     * uncoloured.
     */
    public final SpannableString withColor(String text, int color) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public SpannableStringBuilder loadInBackground() {
        Resources resources = getContext().getResources();

        SpannableStringBuilder result = new SpannableStringBuilder();

        Calendar calendar = Calendar.getInstance(); // 当前日期
        // Only the hour is forced to 1. Minutes, seconds and the date stay at the current time.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        YunChengCalculator yunCheng = YunChengCalculator.create(getContext(), contact.getGender(), contact.getLunar(), calendar); // 运程实例

        // A null calculator means no chart could be produced, so only the error text is returned.
        if (yunCheng == null) {
            ////////////////////
            // 算不出来紫微运程命盘，说明紫微命盘有误
            ////////////////////
            result.append(resources.getString(R.string.elrevan_plug_day_yuncheng_error));
            return result;
        }

        ////////////////////////////
        // 文字处理（名宫 + 4个运势）
        ////////////////////////////
        String dzString = resources.getStringArray(R.array.oms_mmc_di_zhi)[yunCheng.getMingGong().getZhiIndex()]; // 名宫地支
        String yunChengMingGong = resources.getString(R.string.elrevan_plug_main_minggong_info, dzString); // 名宫描述
        // 运势指数
        int intFuQiYunShi = yunCheng.getFuQiYunShi();
        int intShiYueYunShi = yunCheng.getShiYueYunShi();
        int intCaiXingYunShi = yunCheng.getCaiXingYunShi();
        int intJianKangYunShi = yunCheng.getJianKangYunShi();
        // Each score is shown as a plain percent; for example, 78 becomes "78%".
        String fuQiPercent = intFuQiYunShi + "%";
        String shiYuePercent = intShiYueYunShi + "%";
        String caiXingPercent = intCaiXingYunShi + "%";
        String jianKangPercent = intJianKangYunShi + "%";

        String fuQiLabel = resources.getString(R.string.elrevan_plug_yuncheng_notify_content2);
        String shiYueLabel = resources.getString(R.string.elrevan_plug_yuncheng_notify_content3);
        String caiXingLabel = resources.getString(R.string.elrevan_plug_yuncheng_notify_content4);
        String jianKangLabel = resources.getString(R.string.elrevan_plug_yuncheng_notify_content5);

        /////////
        // 通知实例化
        /////////
        // 总成
        String dear = contact.getName();
        SpannableString strongDear = new SpannableString(dear);
        int color = resources.getColor(R.color.elrevan_main_name_color);
        strongDear.setSpan(new ForegroundColorSpan(color), 0, dear.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 14 a dip size rather than a pixel size.
        strongDear.setSpan(new AbsoluteSizeSpan(14, true), 0, dear.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Layout: the name, a comma and the palace text go on line one. The fuQi and shiYue scores
        // go on line two, separated by a space. The caiXing and jianKang scores go on line three.
        result.append(strongDear).append("，").append(yunChengMingGong).append("\n")
                .append(fuQiLabel).append(withColor(fuQiPercent, resources.getColor(R.color.elrevan_main_fuqi_color))).append(" ")
                .append(shiYueLabel).append(withColor(shiYuePercent, resources.getColor(R.color.elrevan_main_shiyue_color))).append("\n")
                .append(caiXingLabel).append(withColor(caiXingPercent, resources.getColor(R.color.elrevan_main_caiyun_color))).append(" ")
                .append(jianKangLabel).append(withColor(jianKangPercent, resources.getColor(R.color.elrevan_main_jiankan_color)));
        return result;
    }

    protected YunChengLoader(Context context) {
        super(context);
    }
}

/*
 * Once the view exists, a subclass's bindViews assigns the TextView fields and lists, then
 * loadPaiPan asks for the chart. On success the answer is stored in paiPanData, refreshData writes
 * it into whatever views were bound, and onPageReady lets the subclass follow up. Views left null
 * are skipped, and each row is filled only as far as both the data and the views reach.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean;
import com.wz.platform.base.ext.ToastExtKt;

import net.sydalor.CallbackResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.PaiPanApi;
import callback.JsonCallback;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import user.UserManager;

/**
 * The chart pages' base (专业排盘, 图文排盘): the current person's chart from PaiPanApi's "All" call, shown in the
 * rows the page binds in bindViews (pillars 年 月 日 时 from left to right, each stem and branch coloured by its
 * element through colorizeWuXing; 大运, 流年, 十年 and 流月 rows).
 */
public abstract class BaseBaZiPanFragment extends BaZiBaseFragment implements View.OnClickListener {

    /** The colours of the five elements. */
    public static HashMap<String, Integer> ganZhiColors = new HashMap<>();

    static {
        // Static and filled once when the class loads, so every chart page shares one map keyed by
        // element character.
        ganZhiColors.put("木", Color.parseColor("#3BA55C"));
        ganZhiColors.put("火", Color.parseColor("#E5484D"));
        ganZhiColors.put("土", Color.parseColor("#A07A4F"));
        ganZhiColors.put("金", Color.parseColor("#E0A526"));
        ganZhiColors.put("水", Color.parseColor("#3B7DD8"));
    }

    /**
     * Null until the first successful answer; refreshData reads it without a check, so it must run
     * only after this is set.
     */
    public PaiPanBean paiPanData;

    public TextView qianZaoKunZaoTextView;
    public TextView shiShen1TextView, shiShen2TextView, shiShen3TextView, shiShen4TextView;
    public TextView baZi1TextView, baZi2TextView, baZi3TextView, baZi4TextView;
    public TextView zangGan1TextView, zangGan2TextView, zangGan3TextView, zangGan4TextView;
    public TextView zhiShen1TextView, zhiShen2TextView, zhiShen3TextView, zhiShen4TextView;
    public TextView naYin1TextView, naYin2TextView, naYin3TextView, naYin4TextView;
    public TextView diShi1TextView, diShi2TextView, diShi3TextView, diShi4TextView;
    public TextView kongWang1TextView, kongWang2TextView, kongWang3TextView, kongWang4TextView;
    public TextView wangXiangXiuQiuSiTextView, xiYongShenTextView, taiYuanTextView, riKongTextView, qiDaYunTextView;

    /**
     * Filled by bindViews; the order of each list is the order in which that row's values are
     * written.
     */
    public List<TextView> ageTextViews = new ArrayList<>();
    public List<TextView> daYunTextViews = new ArrayList<>();
    public List<TextView> yearKeyTextViews = new ArrayList<>();
    public List<TextView> yearValueTextViews = new ArrayList<>();
    public List<TextView> shiNianValueTextViews = new ArrayList<>();
    public List<TextView> monthValueTextViews = new ArrayList<>();

    /** Finds the page's views. */
    public abstract void bindViews();

    /** The pillar text [ganZhiText] ("干#支") with each character in the colour of its element in pillar [index] (0 时, 1 日, 2 月, 3 年). */
    public abstract SpannableStringBuilder colorizeWuXing(String ganZhiText, int index);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs before the request, so the fields exist by the time an answer comes back.
        bindViews();
        loadPaiPan();
    }

    /** Asks for the current person's chart; without one nothing is asked. */
    public void loadPaiPan() {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        if (contact == null) {
            return;
        }
        // Gender 1 sends "male" and every other value sends "female"; "All" asks for the whole
        // answer, the five analyses included.
        PaiPanApi.requestPaiPan(contact.getName(), contact.getBirthday(), contact.getGender() == 1 ? "male" : "female", "", "All",
                new JsonCallback<PaiPanBean>() {
                    @Override
                    public void onSuccess(CallbackResult<PaiPanBean> response) {
                        // A missing body, or a view torn down while the call ran, drops the answer
                        // and leaves paiPanData as it was.
                        if (response.getBody() == null || getView() == null) {
                            return;
                        }
                        // Stored first because refreshData reads the field; onPageReady then runs
                        // after the views show the chart.
                        paiPanData = response.getBody();
                        refreshData();
                        onPageReady();
                    }

                    @Override
                    public void onError(CallbackResult<PaiPanBean> response) {
                        super.onError(response);
                        // The toast needs a context, so a detached fragment gets only the base
                        // error handling.
                        if (getContext() != null) {
                            ToastExtKt.showToast(getContext(), "数据获取失败，请稍后重试！");
                        }
                    }
                });
    }

    /** Shows paiPanData in the bound rows. */
    public void refreshData() {
        PaiPanBean.BaZiPanBean pan = paiPanData.getBaZiPan();
        setText(qianZaoKunZaoTextView, pan.getQianZaoKunZao());
        setRow(pan.getShiShen(), shiShen1TextView, shiShen2TextView, shiShen3TextView, shiShen4TextView);
        TextView[] baZi = {baZi1TextView, baZi2TextView, baZi3TextView, baZi4TextView};
        // Stops at four views or at the list's length, whichever is less; a two-entry list fills
        // only the 年 and 月 views.
        for (int i = 0; i < baZi.length && i < pan.getBaZi().size(); i++) {
            if (baZi[i] != null) {
                // 3 - i turns the left-to-right place into the index colorizeWuXing takes: i = 0,
                // the 年 pillar, becomes 3, and i = 3, the 时 pillar, becomes 0.
                SpannableStringBuilder text = colorizeWuXing(pan.getBaZi().get(i), 3 - i);
                // If the subclass returns null, the plain text is shown with # turned into a line
                // break, so "甲#子" becomes 甲 over 子.
                baZi[i].setText(text != null ? text : pan.getBaZi().get(i).replace("#", "\n"));
            }
        }
        setRow(pan.getZangGan(), zangGan1TextView, zangGan2TextView, zangGan3TextView, zangGan4TextView);
        setRow(pan.getZhiShen(), zhiShen1TextView, zhiShen2TextView, zhiShen3TextView, zhiShen4TextView);
        setRow(pan.getNaYin(), naYin1TextView, naYin2TextView, naYin3TextView, naYin4TextView);
        setRow(pan.getDiShi(), diShi1TextView, diShi2TextView, diShi3TextView, diShi4TextView);
        setRow(pan.getKongWang(), kongWang1TextView, kongWang2TextView, kongWang3TextView, kongWang4TextView);
        setText(wangXiangXiuQiuSiTextView, pan.getWangXiangXiuQiuSi());
        setText(xiYongShenTextView, pan.getXiYongShen());
        setText(taiYuanTextView, pan.getTaiYuan());
        setText(riKongTextView, pan.getRiKong());
        setText(qiDaYunTextView, pan.getQiDaYun());
        // Each list becomes an array for setRow's varargs; an empty list gives an empty array, and
        // nothing is set.
        setRow(pan.getDaYunAge(), ageTextViews.toArray(new TextView[0]));
        setRow(pan.getDaYun(), daYunTextViews.toArray(new TextView[0]));
        setRow(pan.getLiuNianYear(), yearKeyTextViews.toArray(new TextView[0]));
        setRow(pan.getLiuNian(), yearValueTextViews.toArray(new TextView[0]));
        setRow(pan.getShiNian(), shiNianValueTextViews.toArray(new TextView[0]));
        setRow(pan.getLiuYue(), monthValueTextViews.toArray(new TextView[0]));
    }

    /** Called once the chart is shown. */
    public void onPageReady() {
    }

    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Writes the values in order into the views. With three values and five views the last two
     * keep their old text, and with more values than views the extra values are dropped.
     */
    private static void setRow(List<String> values, TextView... views) {
        for (int i = 0; i < views.length && i < values.size(); i++) {
            setText(views[i], values.get(i).replace("#", "\n"));
        }
    }

    /**
     * Does nothing here; the class is its own click listener, so subclasses override this to
     * handle taps.
     */
    @Override
    public void onClick(View v) {
    }
}

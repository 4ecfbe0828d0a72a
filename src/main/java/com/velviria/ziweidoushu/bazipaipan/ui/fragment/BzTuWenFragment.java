/*
 * Shows a Ba Zi chart in a picture-and-text layout. onCreateView inflates fragment_tuwen_paipan
 * into rootView, and bindViews then looks up every view in it, so bindViews only works after the
 * inflate. Most of the view fields and lists are declared in BaseBaZiPanFragment; this class adds
 * the five-element progress bars, the day-master strength text and the life-palace text.
 * refreshData lets the base fill the shared views before it sets these extra ones from paiPanData.
 * colorizeWuXing overrides the base version: each stem or branch character takes the colour of its
 * five-element character, and each "#" marker is drawn as a small element icon.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.velviria.ziweidoushu.bazipaipan.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The class passes itself to setOnClickListener and setOnScrollChangeListener in bindViews, so
 * onClick and onScrollChange below receive those events.
 */
public class BzTuWenFragment extends BaseBaZiPanFragment implements NestedScrollView.OnScrollChangeListener {

    /**
     * Set in onCreateView. Every findViewById in bindViews goes through it, so it must not be null
     * when bindViews runs.
     */
    public View rootView;
    public int selectedIndex = -1;

    // 五行对应的小图标
    public static HashMap<String, Integer> wuXingIcons = new HashMap<>();

    public NestedScrollView scrollView;

    /**
     * Filled in onCreate from the app-wide default preferences, using the context field from the
     * base class.
     */
    public SharedPreferences preferences;

    static {
        // The keys are the single five-element characters that colorizeWuXing reads just before
        // each "#". A character not found here falls back to the gold icon in that method.
        wuXingIcons.put("金", R.drawable.eightcharacters_gold_small);
        wuXingIcons.put("木", R.drawable.eightcharacters_wood_small);
        wuXingIcons.put("水", R.drawable.eightcharacters_water_small);
        wuXingIcons.put("火", R.drawable.eightcharacters_fire_small);
        wuXingIcons.put("土", R.drawable.eightcharacters_earth_small);
    }

    /**
     * The five bars get their values in refreshData from paiPanData's matching progress getters.
     * ProgressBar clamps each value to its own 0..max range.
     */
    public ProgressBar goldProgressBar;

    public ProgressBar woodProgressBar;

    public ProgressBar waterProgressBar;

    public ProgressBar fireProgressBar;

    public ProgressBar earthProgressBar;

    /**
     * Each of these labels shows the string form of the bar with the same element, set in
     * refreshData.
     */
    public TextView goldProgressText;

    public TextView woodProgressText;

    public TextView waterProgressText;

    public TextView fireProgressText;

    public TextView earthProgressText;

    public TextView riZhuWangRuoText;

    public TextView mingGongText;

    @Override
    public void bindViews() {
        // Each cast assumes the layout id belongs to a TextView. If the layout gives that id to
        // some other kind of view, the cast throws a ClassCastException when the fragment binds.
        qianZaoKunZaoTextView = (TextView) rootView.findViewById(R.id.qianzao_kunzao_textView_xiantian_mingpan_graphic);
        shiShen1TextView = (TextView) rootView.findViewById(R.id.shishen_1_textView_xingtian_mingpan_graphic);
        shiShen2TextView = (TextView) rootView.findViewById(R.id.shishen_2_textView_xingtian_mingpan_graphic);
        shiShen3TextView = (TextView) rootView.findViewById(R.id.shishen_3_textView_xingtian_mingpan_graphic);
        shiShen4TextView = (TextView) rootView.findViewById(R.id.shishen_4_textView_xingtian_mingpan_graphic);
        baZi1TextView = (TextView) rootView.findViewById(R.id.bazi_1_textView_xingtian_mingpan_graphic);
        baZi2TextView = (TextView) rootView.findViewById(R.id.bazi_2_textView_xingtian_mingpan_graphic);
        baZi3TextView = (TextView) rootView.findViewById(R.id.bazi_3_textView_xingtian_mingpan_graphic);
        baZi4TextView = (TextView) rootView.findViewById(R.id.bazi_4_textView_xingtian_mingpan_graphic);
        zangGan1TextView = (TextView) rootView.findViewById(R.id.zanggan_1_textView_xingtian_mingpan_graphic);
        zangGan2TextView = (TextView) rootView.findViewById(R.id.zanggan_2_textView_xingtian_mingpan_graphic);
        zangGan3TextView = (TextView) rootView.findViewById(R.id.zanggan_3_textView_xingtian_mingpan_graphic);
        zangGan4TextView = (TextView) rootView.findViewById(R.id.zanggan_4_textView_xingtian_mingpan_graphic);
        zhiShen1TextView = (TextView) rootView.findViewById(R.id.zhishen_1_textView_xingtian_mingpan_graphic);
        zhiShen2TextView = (TextView) rootView.findViewById(R.id.zhishen_2_textView_xingtian_mingpan_graphic);
        zhiShen3TextView = (TextView) rootView.findViewById(R.id.zhishen_3_textView_xingtian_mingpan_graphic);
        zhiShen4TextView = (TextView) rootView.findViewById(R.id.zhishen_4_textView_xingtian_mingpan_graphic);
        naYin1TextView = (TextView) rootView.findViewById(R.id.nayin_1_textView_xingtian_mingpan_graphic);
        naYin2TextView = (TextView) rootView.findViewById(R.id.nayin_2_textView_xingtian_mingpan_graphic);
        naYin3TextView = (TextView) rootView.findViewById(R.id.nayin_3_textView_xingtian_mingpan_graphic);
        naYin4TextView = (TextView) rootView.findViewById(R.id.nayin_4_textView_xingtian_mingpan_graphic);
        // Only this view and mingGongText get click listeners here. Clicks on them are handled by
        // onClick in this class.
        naYin1TextView.setOnClickListener(this);

        diShi1TextView = (TextView) rootView.findViewById(R.id.dishi_1_textView_xingtian_mingpan_graphic);
        diShi2TextView = (TextView) rootView.findViewById(R.id.dishi_2_textView_xingtian_mingpan_graphic);
        diShi3TextView = (TextView) rootView.findViewById(R.id.dishi_3_textView_xingtian_mingpan_graphic);
        diShi4TextView = (TextView) rootView.findViewById(R.id.dishi_4_textView_xingtian_mingpan_graphic);

        goldProgressBar = (ProgressBar) rootView.findViewById(R.id.gold_progressBar_xingtian_mingpan_graphic);
        woodProgressBar = (ProgressBar) rootView.findViewById(R.id.wood_progressBar_xingtian_mingpan_graphic);
        waterProgressBar = (ProgressBar) rootView.findViewById(R.id.water_progressBar_xingtian_mingpan_graphic);
        fireProgressBar = (ProgressBar) rootView.findViewById(R.id.fire_progressBar_xingtian_mingpan_graphic);
        earthProgressBar = (ProgressBar) rootView.findViewById(R.id.earth_progressBar_xingtian_mingpan_graphic);

        goldProgressText = (TextView) rootView.findViewById(R.id.gold_progress_textView_xingtian_mingpan_graphic);
        woodProgressText = (TextView) rootView.findViewById(R.id.wood_progress_textView_xingtian_mingpan_graphic);
        waterProgressText = (TextView) rootView.findViewById(R.id.water_progress_textView_xingtian_mingpan_graphic);
        fireProgressText = (TextView) rootView.findViewById(R.id.fire_progress_textView_xingtian_mingpan_graphic);
        earthProgressText = (TextView) rootView.findViewById(R.id.earth_progress_textView_xingtian_mingpan_graphic);

        wangXiangXiuQiuSiTextView = (TextView) rootView.findViewById(R.id.wangxiang_xiu_qiusi_textView_xingtian_mingpan_graphic);
        riZhuWangRuoText = (TextView) rootView.findViewById(R.id.rizhu_wangruo_textView_xingtian_mingpan_graphic);
        xiYongShenTextView = (TextView) rootView.findViewById(R.id.xiyong_shen_textView_xingtian_mingpan_graphic);

        taiYuanTextView = (TextView) rootView.findViewById(R.id.taiyuan_textView_xingtian_mingpan_graphic);
        mingGongText = (TextView) rootView.findViewById(R.id.minggong_textView_xingtian_mingpan_graphic);

        mingGongText.setOnClickListener(this);

        riKongTextView = (TextView) rootView.findViewById(R.id.rikong_textView_xingtian_mingpan_graphic);
        qiDaYunTextView = (TextView) rootView.findViewById(R.id.qi_dayun_textView_xingtian_mingpan_graphic);

        // The scroll view reports its offsets to onScrollChange in this class.
        scrollView = (NestedScrollView) rootView.findViewById(R.id.baZiPersonAnalyzeProfessionXianTianNestedScrollView);
        scrollView.setOnScrollChangeListener(this);

        kongWang1TextView = (TextView) rootView.findViewById(R.id.kongwang_1_textView_xingtian_mingpan_graphic);
        kongWang2TextView = (TextView) rootView.findViewById(R.id.kongwang_2_textView_xingtian_mingpan_graphic);
        kongWang3TextView = (TextView) rootView.findViewById(R.id.kongwang_3_textView_xingtian_mingpan_graphic);
        kongWang4TextView = (TextView) rootView.findViewById(R.id.kongwang_4_textView_xingtian_mingpan_graphic);

        // Views numbered 1..N are found by building their id names and resolving them with
        // getIdentifier. The ranges are: age and da yun for 1-8, year key, year value and ten-year
        // value for 1-10, and month for all 1-12. Items are appended in loop order, so list index
        // i-1 always holds view number i. For example, "dayun_3_…" ends up at daYunTextViews index
        // 2. The lists are only ever appended to. If bindViews ran twice on the same lists, they
        // would hold 16, 20 and 24 entries, not 8, 10 and 12.
        String packageName = getContext().getPackageName();
        for (int i = 1; i <= 12; i++) {
            if (i <= 8) {
                int ageResId = getResources().getIdentifier("age_" + i + "_textView_xingtian_mingpan_graphic", "id", packageName);
                int dyResId = getResources().getIdentifier("dayun_" + i + "_textView_xingtian_mingpan_graphic", "id", packageName);
                TextView age = (TextView) rootView.findViewById(ageResId);
                TextView dayun = (TextView) rootView.findViewById(dyResId);
                ageTextViews.add(age);
                daYunTextViews.add(dayun);
            }
            if (i <= 10) {
                int yearKeyResId = getResources().getIdentifier("tv_year_key_" + i, "id", getContext().getPackageName());
                int yearValueResId = getResources().getIdentifier("tv_year_value_" + i, "id", getContext().getPackageName());
                int ssnResId = getResources().getIdentifier("tv_shinian_value_" + i, "id", getContext().getPackageName());

                TextView yearKey = (TextView) rootView.findViewById(yearKeyResId);
                TextView yearValue = (TextView) rootView.findViewById(yearValueResId);
                TextView shiNian = (TextView) rootView.findViewById(ssnResId);

                yearKeyTextViews.add(yearKey);
                yearValueTextViews.add(yearValue);
                shiNianValueTextViews.add(shiNian);
            }

            // This sits outside both range checks, so all twelve month views are collected.
            int monthResId = getResources().getIdentifier("tv_month_value_" + i, "id", getContext().getPackageName());
            TextView month = (TextView) rootView.findViewById(monthResId);
            monthValueTextViews.add(month);
        }


    }

    @Override
    public void refreshData() {
        // The base fills the views it owns first. This override then needs a non-null paiPanData
        // and all the fields from bindViews, or the calls below throw a NullPointerException.
        super.refreshData();
        mingGongText.setText(paiPanData.getMingGong());
        riZhuWangRuoText.setText(paiPanData.getRiZhuWangRuo());


        goldProgressBar.setProgress(paiPanData.getGoldProgress());
        woodProgressBar.setProgress(paiPanData.getWoodProgress());
        waterProgressBar.setProgress(paiPanData.getWaterProgress());
        fireProgressBar.setProgress(paiPanData.getFireProgress());
        earthProgressBar.setProgress(paiPanData.getEarthProgress());

        goldProgressText.setText(paiPanData.getGoldProgressStr());
        woodProgressText.setText(paiPanData.getWoodProgressStr());
        waterProgressText.setText(paiPanData.getWaterProgressStr());
        fireProgressText.setText(paiPanData.getFireProgressStr());
        earthProgressText.setText(paiPanData.getEarthProgressStr());
    }


    @Override
    public SpannableStringBuilder colorizeWuXing(String ganZhiText, int index) {
        SpannableStringBuilder spannable = null;
        // Returns null when there is no chart data or the fragment has no context, because the
        // ImageSpan below needs a context.
        if (paiPanData == null || getContext() == null)
            return spannable;
        // Index 0 is the hour pillar, 1 the day, 2 the month and 3 the year. Any other index keeps
        // the empty string. After the rewrite the string starts with "#", and reading charAt(i -
        // 1) at i = 0 then throws. So callers must pass 0..3.
        String wuxings = "";
        if (index == 0)
            wuxings = paiPanData.getBaZiPan().getWuXing().getHour();
        else if (index == 1)
            wuxings = paiPanData.getBaZiPan().getWuXing().getDay();
        else if (index == 2)
            wuxings = paiPanData.getBaZiPan().getWuXing().getMonth();
        else if (index == 3)
            wuxings = paiPanData.getBaZiPan().getWuXing().getYear();

        // ganZhiText and wuxings get the same "#" to "#\n" rewrite, so index i in wuxings lines up with
        // index i in ganZhiText. Their segments must match in length, or the spans land on the wrong
        // characters.
        ganZhiText += "#";
        // replaceAll treats "#" as a regex, but "#" is a plain character there. Each marker gains
        // a line break after it, so every segment and its icon end on their own line.
        ganZhiText = ganZhiText.replaceAll("#", "#\n");
        wuxings += "#";
        wuxings = wuxings.replaceAll("#", "#\n");

        spannable = new SpannableStringBuilder(ganZhiText);

        // Example: ganZhiText "甲" and wuxings "木" become "甲#\n" and "木#\n". Index 0 colours "甲" by the
        // colour of "木", index 1 puts the wood icon over the "#", and index 2 is skipped.
        for (int i = 0; i < wuxings.length(); i++) {
            // Spans use the index from wuxings on the ganZhiText builder. If wuxings is longer,
            // setSpan goes past the end of the builder and throws.
            String ch = String.valueOf(wuxings.charAt(i));
            if (ch.equals("\n")) {
                // A newline gets no span, so the line break stays as plain text.
                continue;
            }
            if (ch.equals("#")) {
                // "#" 的位置替换为前一个五行字对应的图标
                String ch1 = String.valueOf(wuxings.charAt(i - 1));
                // The icon depends on the element character just before the "#". In "木#", i - 1
                // points at "木", which gives the wood icon.
                Integer resId = wuXingIcons.get(ch1);
                if (resId == null)
                    resId = R.drawable.eightcharacters_gold_small;
                // The ImageSpan draws the drawable in place of the "#" character, so the marker
                // itself is never shown.
                ImageSpan span = new ImageSpan(getContext(), resId);
                spannable.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // The colour comes from the wuxings character but is applied to the ganZhiText character
                // at the same index. Characters with no entry use the fixed orange.
                Integer color = BaseBaZiPanFragment.ganZhiColors.get(ch);
                if (color == null)
                    color = Color.parseColor("#fba300");
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour on this one character, so text added
                // next to it later is not coloured.
                spannable.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.minggong_textView_xingtian_mingpan_graphic) {
            v.getId();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The event is logged every time the hint turns true. Swiping away from this page and
            // back logs it again.
            MobclickAgent.onEvent(getContext(), "V308_professional_chart_Click");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context field comes from the base class. It must already be set when onCreate runs,
        // or the preferences lookup fails.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here too would give the view two parents.
        rootView = inflater.inflate(R.layout.fragment_tuwen_paipan, container, false);
        return rootView;
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}

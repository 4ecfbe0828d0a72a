/*
 * Shows one day's almanac data as a vertical list of sections, with a tab strip kept in step with
 * the list. onCreate reads the day and a starting tab from the intent and computes an AlmanacData
 * for that day. It then calls buildDetailItems, whose builder methods turn that data and
 * string-array resources into beans for the list and titles for the tabs. HlDetailAdapter draws
 * each bean either as a title/content card or as a card with a nested grid of titles above rows of
 * explanations. Tapping a tab scrolls the list, and user-driven list scrolling moves the tab
 * indicator; the userTouching flag stops each direction from triggering the other.
 */
package com.wz.platform.belnetor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import oms.mmc.numerology.Lunar;
import com.wz.platform.common.bean.AlmanacData;
import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.HlDetailBaseBean;
import com.wz.platform.belnetor.bean.HlDetailBean;
import com.wz.platform.belnetor.bean.HlDetailCShaBean;
import com.wz.platform.belnetor.databinding.AlcActivityHlDetailBinding;
import com.wz.platform.belnetor.util.RFLinearLayoutManager;
import com.wz.platform.belnetor.view.SubscribeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.belnetor.ListTextSplitter;
import app.belnetor.TextLimiter;

import almanac.AlmanacCalculator;
import almanac.AlmanacResources;

import oms.mmc.fast.base.BaseFastActivity;

import com.wz.platform.base.util.StatusBarHelper;

@Route(path = "/belnetor/detail")
public class BelnetorDetailActivity extends BaseFastActivity<AlcActivityHlDetailBinding> {

    /**
     * View-type value for title/content cards built as HlDetailCShaBean; the adapter compares
     * getItemViewType against it. Both type fields are static and not final, so changing one
     * changes view-type dispatch for every instance.
     */
    public static int typeCsha = 1;
    /**
     * Left at the int default of 0. onCreateViewHolder inflates the grid-style detail layout only
     * for this value and the card layout for any other.
     */
    public static int typeDetail;

    /**
     * Computed once in onCreate before buildDetailItems runs; every builder reads its fields, so
     * it must be set before any of them is called.
     */
    private AlmanacData almanacData;

    /**
     * Epoch millis of the day to show, read from the "ext_data" extra; getLong falls back to the
     * current time when the extras exist but lack that key.
     */
    private long dateMillis;

    /**
     * Shared by the list, by the scroll listener (which asks it for the first visible item) and by
     * scrollToItem.
     */
    private RFLinearLayoutManager layoutManager;

    private TabLayout tabLayout;
    private SubscribeRecyclerView recyclerView;
    /**
     * List items in display order; filled once by buildDetailItems and read by position in the
     * adapter.
     */
    private List<HlDetailBaseBean> detailItems = new ArrayList<>();
    /**
     * One entry per tab. The first two section titles are merged into a single tab, so this list
     * is one shorter than the number of sections that receive titles.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Set on a finger-down on the list and cleared when a tab is selected. onScrolled updates the
     * tab indicator only while it is true, so a scroll started by a tab tap does not feed back
     * into the tabs.
     */
    private boolean userTouching;

    /**
     * Starts as the tab index from the "ext_data_1" extra, used by the delayed initial scroll.
     * onScrolled then reuses it to remember the last first-visible list position.
     */
    private int selectedPosition;

    @NonNull
    @Override
    protected AlcActivityHlDetailBinding createViewBinding() {
        return AlcActivityHlDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Left empty; this activity does its view setup in onCreate instead.
     */
    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setupWindow(this);
        StatusBarHelper.setupStatusBar(this);

        tabLayout = getViewBinding().tabLayout;
        recyclerView = getViewBinding().recyclerView;

        layoutManager = new RFLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);

        if (getIntent().getExtras() != null) {
            this.dateMillis = getIntent().getExtras().getLong("ext_data", System.currentTimeMillis());
            // This index counts tabs, not list items; the delayed runnable at the end of onCreate
            // converts it with the same rule as onTabSelected.
            this.selectedPosition = getIntent().getExtras().getInt("ext_data_1", 0);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(dateMillis);

        // Every section on the page is derived from this result, so buildDetailItems must come
        // after it.
        almanacData = AlmanacCalculator.calculate(this, calendar);

        // Fills detailItems and tabTitles; the tab loop below needs tabTitles to be complete.
        buildDetailItems();

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles.get(i));
            // The tag stores the tab index so the listener can map it to a list position without
            // searching the tabs.
            tab.setTag(i);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 stands for the first two items and scrolls to item 0. Any other tab k
                // shows item k + 1, e.g. tab 2 scrolls to item 3.
                int position = (int) tab.getTag();
                // Cleared first so the scroll this causes is not mirrored back onto the tabs by
                // onScrolled.
                userTouching = false;
                if (position == 0) {
                    scrollToItem(position);
                } else {
                    scrollToItem(position + 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.setAdapter(new HlDetailAdapter());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN marks a user drag. Returning false leaves the event to the
                // RecyclerView, so it still scrolls normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    userTouching = true;
                }
                return false;
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Skipped when the scroll came from a tab tap, because userTouching is false then.
                if (userTouching) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (selectedPosition != position) {
                        // Inverse of the tab mapping: item p belongs to tab p - 1, e.g. item 3 to
                        // tab 2. setScrollPosition only moves the indicator and does not select
                        // the tab, so onTabSelected does not fire here.
                        tabLayout.setScrollPosition(position - 1, 0, true);
                    }
                    // Updated on every user scroll, so the indicator moves only when the first
                    // visible item actually changes.
                    selectedPosition = position;
                }
            }
        });


        // Posted to the main thread's looper with a 500 ms delay. It moves the indicator to the
        // starting tab and scrolls the list to the matching item using the same +1 rule as
        // onTabSelected, e.g. tab 3 shows item 4.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(selectedPosition, 0, true);
                if (selectedPosition == 0) {
                    recyclerView.scrollToPosition(selectedPosition);
                } else {
                    recyclerView.scrollToPosition(selectedPosition + 1);
                }
            }
        }, 500);
    }

    public void scrollToItem(int position) {
        // An offset of 0 aligns the chosen item's top with the top edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    private void buildDetailItems() {
        // Section titles come from a resource array and are assigned to items by index, so the
        // array's order must match the add order below.
        String[] titles = getResources().getStringArray(R.array.alc_hldetail_top_titles);

        HlDetailBean yiData = buildYiJiBean(true);
        HlDetailBean jiData = buildYiJiBean(false);

        // Yi and ji beans are null when the day has no such entries. Skipping one moves every
        // later item, and the title it receives, up by one place.
        if (yiData != null)
            detailItems.add(yiData);
        if (jiData != null)
            detailItems.add(jiData);

        detailItems.add(buildChongShaBean());
        // The ji and xiong beans are likewise left out when null.
        if (buildJiXiongBean(true) != null)
            detailItems.add(buildJiXiongBean(true));
        HlDetailBean buildJiXiongBean = buildJiXiongBean(false);
        if (buildJiXiongBean != null) {
            detailItems.add(buildJiXiongBean);
        }
        // None of the remaining builders returns null, so these sections are always present.
        detailItems.add(buildDayDetailBean());
        detailItems.add(buildTaishenBean());
        detailItems.add(buildPzBean());
        detailItems.add(buildFeixingBean());
        detailItems.add(buildZhiRiXingShenBean());
        detailItems.add(buildLuckyZodiacBean());

        // Runs up to the shorter of titles and items. Index 0 adds no tab; index 1 adds one tab
        // whose text joins titles 0 and 1; each later index i adds titles[i] as tab i - 1. With 12
        // titles and 11 items, items 0 to 10 get titles and 10 tabs are created.
        for (int i = 0; i < titles.length; i++) {
            if (i <= detailItems.size() - 1) {
                if (i != 0) {
                    if (i == 1) {
                        tabTitles.add(titles[0].concat(titles[1]));
                    } else {
                        tabTitles.add(titles[i]);
                    }
                }
                // Every item, including item 0, still gets its own section title.
                detailItems.get(i).setTopTitle(titles[i]);

            }
        }
    }


    /**
     * Builds the day's detail section as two parallel lists: short titles for the top grid and
     * title/content rows for the bottom list. Each block below adds one entry to each list, so the
     * two stay in the same order.
     */
    private HlDetailBean buildDayDetailBean() {
        HlDetailBean hlDetailBean = new HlDetailBean();
        List<String> titles = new ArrayList<>();
        List<HlDetailBean.BottomBean> bottomBeans = new ArrayList<>();
        // 值日星神
        String title = getString(R.string.almanac_belnetor_zhirixingchen);
        String content;
        String zhishen = this.almanacData.xingshenStr;
        // Takes the first analysis entry that starts with xingshenStr as the row content; content
        // stays empty if nothing matches.
        String[] zhishenas = getResources().getStringArray(R.array.almanac_zhirixingshen_analysis);
        content = "";
        for (int i = 0; i < zhishenas.length; i++) {
            String entry = zhishenas[i];
            if (entry.startsWith(zhishen)) {
                content = zhishenas[i];
                break;
            }
        }

        titles.add(title);

        HlDetailBean.BottomBean bean = new HlDetailBean.BottomBean();
        bean.setTitle(title);
        bean.setContent(content);
        bottomBeans.add(bean);

        // This row has an empty title and carries the heading text as its content.
        title = getString(R.string.almanac_wuxingjianchu_title);
        titles.add(title);
        HlDetailBean.BottomBean bottomBean1 = new HlDetailBean.BottomBean();
        bottomBean1.setTitle("");
        bottomBean1.setContent(title);
        bottomBeans.add(bottomBean1);

        // The stem and branch strings are derived from cyclicalDay through Lunar's index lookups.
        String gan = Lunar.getTianGanString(Lunar.getTianGanIndex(this.almanacData.cyclicalDay));
        String zhi = Lunar.getDiZhiString(Lunar.getDiZhiIndex(this.almanacData.cyclicalDay));
        String xingXiu = this.almanacData.xingXiuStr;
        String jianChu = this.almanacData.jianChuStr;
        String wuXing = this.almanacData.nayinwuxingStr;
        // Keeps only the part before the first '#', so "X#Y" becomes "X"; a value without '#' is
        // used whole.
        if (wuXing.contains("#")) {
            wuXing = wuXing.substring(0, wuXing.indexOf("#"));
        }
        // Each formatted string is split on the full-width colon. Element 0 becomes the title and
        // element 1 the content, so the format must contain that colon or index 1 throws
        // ArrayIndexOutOfBoundsException; any text after a second colon is dropped.
        String[] alc_xingxiu_detail_gans = getString(R.string.alc_xingxiu_detail_gan, gan, this.almanacData.tianGanWuXingStr).split("：");
        String[] alc_xingxiu_detail_zhis = getString(R.string.alc_xingxiu_detail_zhi, zhi, this.almanacData.diZhiWuXingStr).split("：");

        // 天干
        String[] alc_xingxiu_detail_gans_arrays = alc_xingxiu_detail_gans;
        title = alc_xingxiu_detail_gans_arrays[0];
        titles.add(title);

        HlDetailBean.BottomBean bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(alc_xingxiu_detail_gans_arrays[0]);
        bottomBean.setContent(alc_xingxiu_detail_gans_arrays[1]);
        bottomBeans.add(bottomBean);
        // 地支
        String[] alc_xingxiu_detail_zhis_arrays = alc_xingxiu_detail_zhis;
        title = alc_xingxiu_detail_zhis_arrays[0];
        titles.add(title);

        bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(alc_xingxiu_detail_zhis_arrays[0]);
        bottomBean.setContent(alc_xingxiu_detail_zhis_arrays[1]);
        bottomBeans.add(bottomBean);
        // 纳音
        title = getString(R.string.alc_xingxiu_detail_nayin);
        // Drops the resource's last character; an empty resource would make substring throw. The
        // xingxiu and jianchu titles below are trimmed the same way.
        title = title.substring(0, title.length() - 1);
        titles.add(title);

        bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(title);
        bottomBean.setContent(wuXing);
        bottomBeans.add(bottomBean);

        // 星宿
        String titleStr = getString(R.string.alc_xingxiu_detail_xingxiu);
        title = titleStr.substring(0, titleStr.length() - 1);
        titles.add(title);

        bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(title);
        bottomBean.setContent(xingXiu);
        bottomBeans.add(bottomBean);

        // 建除
        title = getString(R.string.alc_xingxiu_detail_jianchu);
        title = title.substring(0, title.length() - 1);
        titles.add(title);

        bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(title);
        bottomBean.setContent(jianChu);
        bottomBeans.add(bottomBean);

        content = "";
        // Looks for the first entry starting with xingXiu and keeps the text after its first '#',
        // e.g. "K#text" yields "text".
        String[] arrays = getResources().getStringArray(R.array.almanac_xingxiu_analysis);
        for (int i = 0; i < arrays.length; i++) {
            String entry = arrays[i];
            content = entry;
            if (!entry.startsWith(xingXiu)) {
                continue;
            } else {
                if (entry.contains("#")) {
                    entry = entry.substring(entry.indexOf("#") + 1, entry.length());
                }
                content = entry;
                break;
            }
        }

        // 星宿
        int zhishenPosition = 0;
        // A second row for the same value: this time the title is xingXiu itself and the content
        // is its looked-up analysis.
        title = xingXiu;
        titles.add(title);

        bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(title);
        bottomBean.setContent(content);
        bottomBeans.add(bottomBean);


        content = "";
        arrays = getResources().getStringArray(R.array.almanac_jianchu_analysis);
        for (int i = 0; i < arrays.length; i++) {
            String entry = arrays[i];
            content = entry;
            // Same lookup for jianChu as above, but it also records which index matched.
            if (!entry.startsWith(jianChu)) {
                continue;
            } else {
                if (entry.contains("#")) {
                    entry = entry.substring(entry.indexOf("#") + 1, entry.length());
                }
                content = entry;
                // The matched index is reused below to pick a label and a description from two
                // other arrays. Those arrays must list entries in the same order as
                // almanac_jianchu_analysis, and the index stays 0 when nothing matches.
                zhishenPosition = i;
                break;
            }
        }

        // 建除
        title = jianChu;
        titles.add(title);

        bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(title);
        bottomBean.setContent(content);
        bottomBeans.add(bottomBean);

        String[] jianchuDescs = getResources().getStringArray(R.array.alc_pz_jianchu_desc);
        String[] jianchuLabels = getResources().getStringArray(R.array.alc_pz_jianchu_label);
        // 百忌
        title = getResources().getString(R.string.almanac_belnetor_baiji);
        // Joins the label and description with a full-width colon, e.g. label L and description D
        // at the same index give "L：D".
        String zhishenContent = jianchuLabels[zhishenPosition] + "：" + jianchuDescs[zhishenPosition];
        titles.add(title);
        bottomBean = new HlDetailBean.BottomBean();
        bottomBean.setTitle(title);
        bottomBean.setContent(zhishenContent);
        bottomBeans.add(bottomBean);

        hlDetailBean.setTitleList(titles);
        hlDetailBean.setContentList(bottomBeans);

        return hlDetailBean;
    }

    /**
     * Single-row section for xingshenStr. The title is the value itself and the content is the
     * first analysis entry starting with it, read through AlmanacResources rather than
     * getResources().
     */
    private HlDetailBean buildZhiRiXingShenBean() {
        HlDetailBean hlDetailBean = new HlDetailBean();
        List<String> titles = new ArrayList<>();
        List<HlDetailBean.BottomBean> bottomBeans = new ArrayList<>();
        // 值日星神
        String title;
        String content;
        String zhishen = this.almanacData.xingshenStr;
        String[] zhishenas = AlmanacResources.getStringArray(R.array.almanac_zhirixingshen_analysis);
        content = "";
        for (int i = 0; i < zhishenas.length; i++) {
            String entry = zhishenas[i];
            if (entry.startsWith(zhishen)) {
                content = zhishenas[i];
                break;
            }
        }
        title = zhishen;
        titles.add(title);
        HlDetailBean.BottomBean bean = new HlDetailBean.BottomBean();
        bean.setTitle(title);
        bean.setContent(content);
        bottomBeans.add(bean);
        hlDetailBean.setTitleList(titles);
        hlDetailBean.setContentList(bottomBeans);

        return hlDetailBean;
    }

    /**
     * Builds a two-block card from luckyzodiac: element 0 drives the first block and elements 1
     * and 2 drive the second. Each element indexes both the animals array and the branch array, so
     * those two arrays must share one order.
     */
    private HlDetailCShaBean buildLuckyZodiacBean() {
        HlDetailCShaBean bean = new HlDetailCShaBean();
        bean.setType(typeCsha);

        int[] luckyzodiac = almanacData.luckyzodiac;
        String[] chong = getResources().getStringArray(oms.mmc.R.array.oms_mmc_animals);
        String[] dizhis = getResources().getStringArray(oms.mmc.R.array.oms_mmc_di_zhi);
        String topTitleLh = "六合生肖:" + chong[luckyzodiac[0]];
        String contentLh = getString(R.string.alc_almanac_lucky_zodiac_lh, chong[luckyzodiac[0]], dizhis[luckyzodiac[0]]);
        // Setting a second title is what makes the adapter show the card's second pair of views.
        String topTitleSh = "三合生肖:" + chong[luckyzodiac[1]] + "、";
        topTitleSh += chong[luckyzodiac[2]];
        String contentSh = getString(R.string.alc_almanac_lucky_zodiac_sh, chong[luckyzodiac[1]], dizhis[luckyzodiac[1]], chong[luckyzodiac[2]], dizhis[luckyzodiac[2]]);
        bean.setTitle(topTitleLh);
        bean.setContent(contentLh);
        bean.setTwoTitle(topTitleSh);
        bean.setTwoContent(contentSh);
        return bean;
    }

    /**
     * Converts yidata or jidata to text with toString() and returns null when that text is empty;
     * buildDetailItems then leaves the section out.
     */
    private HlDetailBean buildYiJiBean(boolean isYi) {
        HlDetailBean bean = null;
        List<HlDetailBean.BottomBean> contentBeans = new ArrayList<>();

        String source = isYi ? this.almanacData.yidata.toString() : this.almanacData.jidata.toString();
        if (!TextUtils.isEmpty(source)) {
            bean = new HlDetailBean();

            // The two item arrays and the two analysis arrays are concatenated in the same order.
            // Index i in totalItems must therefore correspond to index i in totolCons, which holds
            // only if each item array has the same length as its analysis array.
            String[] items01 = AlmanacResources.getStringArray(R.array.almanac_yiji_list);
            String[] items02 = AlmanacResources.getStringArray(R.array.almanac_yiji_list2);
            List<String> totalItems = new ArrayList<>();
            Collections.addAll(totalItems, items01);
            Collections.addAll(totalItems, items02);

            String[] contents01 = AlmanacResources.getStringArray(R.array.almanac_yiji_analysis);
            String[] contents02 = AlmanacResources.getStringArray(R.array.almanac_yiji_analysis2);
            List<String> totolCons = new ArrayList<>();
            Collections.addAll(totolCons, contents01);
            Collections.addAll(totolCons, contents02);

            // Both patterns are regex character classes: '#' is the separator if any appears,
            // otherwise a single space. So "a#b" and "a b" both split into [a, b].
            String split = source.contains("#") ? "[#]" : "[ ]";

            String[] processedSource = source.split(split);

            // Rows follow resource order, not source order. A value listed twice in the source
            // yields two rows, and a source value absent from the resource lists gets a grid title
            // but no row.
            for (int i = 0; i < totalItems.size(); i++) {
                String item = totalItems.get(i);
                for (int j = 0; j < processedSource.length; j++) {
                    String data = processedSource[j];
                    if (data.equals(item)) {
                        HlDetailBean.BottomBean contentBean = new HlDetailBean.BottomBean();
                        contentBean.setTitle(item);
                        contentBean.setContent(totolCons.get(i));
                        contentBeans.add(contentBean);
                    }
                }
            }

            bean.setContentList(contentBeans);
            // Arrays.asList returns a fixed-size list view over the split array; the grid shows
            // every value in source order.
            bean.setTitleList(Arrays.asList(processedSource));
        }

        return bean;
    }

    /**
     * Builds a five-row section from AlmanacData indices and strings: the luHu/luJin block, then
     * liuyao, taishen, jinfujing and wuhou. Each adds one grid title and one row.
     */
    private HlDetailBean buildFeixingBean() {
        HlDetailBean bean = new HlDetailBean();
        List<String> topTitles = new ArrayList<>();
        List<HlDetailBean.BottomBean> beanContents = new ArrayList<>();
        String topTitle;
        String contentStr;
        /**
         * 日禄旺相
         */
        topTitle = getString(R.string.alc_card_feixing_rilu);
        StringBuilder builder = new StringBuilder();
        // -1 marks an absent value, and each present one adds a line. The newline follows only the
        // luHu line, so when only luJin is set the text has no leading blank line.
        if (-1 != this.almanacData.luHu) {
            String str01 = getString(R.string.alc_card_feixing_hulu, getResources().getStringArray(oms.mmc.R.array.oms_mmc_di_zhi)[this.almanacData.luHu]) + ": " + getString(R.string.alc_card_feixing_hulu_desc);
            builder.append(str01);
            builder.append("\n");
        }
        if (-1 != this.almanacData.luJin) {
            String gan = getResources().getStringArray(oms.mmc.R.array.oms_mmc_tian_gan)[this.almanacData.luJin];
            String str02 = getString(R.string.alc_card_feixing_jinlu, gan) + ": " + getString(R.string.alc_card_feixing_jinlu_desc, gan);
            builder.append(str02);
        }
        contentStr = builder.toString();

        topTitles.add(topTitle);
        HlDetailBean.BottomBean beanContent = new HlDetailBean.BottomBean();
        beanContent.setTitle(topTitle);
        beanContent.setContent(contentStr);
        beanContents.add(beanContent);

        /**
         * 六爻临应
         */
        topTitle = getString(R.string.alc_card_feixing_liuyao);
        // liuyao indexes two parallel arrays, one of names and one of descriptions; jinfujing and
        // wuhou below follow the same pattern.
        contentStr = getString(R.string.alc_card_feixing_liuyao_desc,
                getResources().getStringArray(R.array.alc_data_liuyao)[this.almanacData.liuyao],
                getResources().getStringArray(R.array.alc_data_liuyao_desc)[this.almanacData.liuyao]);
        topTitles.add(topTitle);
        beanContent = new HlDetailBean.BottomBean();
        beanContent.setTitle(topTitle);
        beanContent.setContent(contentStr);
        beanContents.add(beanContent);

        /**
         * 胎神
         */

        String[] taishenkey = getResources().getStringArray(R.array.almanac_taishen_key);
        String[] taishenvalue = getResources().getStringArray(R.array.almanac_taishen_value);
        String value = this.almanacData.taishen;
        // taishen is parsed by position: characters 0 and 1 form the stem key, character 2 the
        // branch key, and everything from index 4 the direction, with character 3 skipped. The
        // string needs at least four characters or substring(4) throws.
        String xxgan = value.substring(0, 2);
        String xxzhi = String.valueOf(value.charAt(2));
        String xxfang = value.substring(4);

        String gan = "";
        // The first ten keys are stem keys and the rest are branch keys, so taishenkey must keep
        // that layout, with taishenvalue indexed in step.
        for (int i = 0; i < 10; i++) {
            String key = taishenkey[i];
            if (key.startsWith(xxgan)) {
                gan = taishenvalue[i];
                break;
            }
        }

        String zhi = "";
        for (int i = 10; i < taishenkey.length; i++) {
            String key = taishenkey[i];
            if (key.startsWith(xxzhi)) {
                zhi = taishenvalue[i];
                break;
            }
        }
        // When a stem match exists it is placed before the branch text with a list separator;
        // buildTaishenBean joins the two with a different word.
        if (!TextUtils.isEmpty(gan))
            zhi = gan + "、" + zhi;
        zhi = getString(R.string.almanac_taishen_analysis, zhi, xxfang);

        // The grid title is the raw taishen string, not a resource label.
        topTitle = value;
        topTitles.add(topTitle);
        beanContent = new HlDetailBean.BottomBean();
        beanContent.setTitle(topTitle);
        beanContent.setContent(zhi);
        beanContents.add(beanContent);


        /**
         * 禁服经
         */
        topTitle = getString(R.string.alc_card_feixing_jinfujing);
        contentStr = getString(R.string.alc_card_feixing_jinfujing_desc, getResources().getStringArray(com.wz.platform.common.R.array.alc_data_jinfujing)[this.almanacData.jinfujing],
                getResources().getStringArray(com.wz.platform.common.R.array.alc_data_jinfujing_desc)[this.almanacData.jinfujing]);
        topTitles.add(topTitle);
        beanContent = new HlDetailBean.BottomBean();
        beanContent.setTitle(topTitle);
        beanContent.setContent(contentStr);
        beanContents.add(beanContent);

        /**
         * 物候
         */
        topTitle = getString(R.string.alc_card_feixing_wuhou);
        contentStr = getString(R.string.alc_card_feixing_wuhou_desc, getResources().getStringArray(com.wz.platform.common.R.array.alc_data_wuhou)[this.almanacData.wuhou],
                getResources().getStringArray(com.wz.platform.common.R.array.alc_data_wuhou_desc)[this.almanacData.wuhou]);
        topTitles.add(topTitle);
        beanContent = new HlDetailBean.BottomBean();
        beanContent.setTitle(topTitle);
        beanContent.setContent(contentStr);
        beanContents.add(beanContent);

        bean.setTitleList(topTitles);
        bean.setContentList(beanContents);

        return bean;
    }


    /**
     * Three rows built from labels and descriptions already held in AlmanacData: pzGan, pzZhi and
     * pzJianchu.
     */
    private HlDetailBean buildPzBean() {
        HlDetailBean bean = new HlDetailBean();
        List<String> topTitles = new ArrayList<>();
        List<HlDetailBean.BottomBean> beanContents = new ArrayList<>();

        String desc1 = this.almanacData.pzGanLabel;
        String cont1 = this.almanacData.pzGanDesc;
        String desc2 = this.almanacData.pzZhiLabel;
        String cont2 = this.almanacData.pzZhiDesc;
        String desc3 = this.almanacData.pzJianchuLabel;
        String cont3 = this.almanacData.pzJianchuDesc;
        // header
        topTitles.add(TextLimiter.limit(desc1, 4));
        topTitles.add(TextLimiter.limit(desc2, 4));
        topTitles.add(TextLimiter.limit(desc3, 4));

        for (int i = 0; i < topTitles.size(); i++) {
            HlDetailBean.BottomBean bottomBean = new HlDetailBean.BottomBean();
            bottomBean.setTitle(topTitles.get(i));
            // content
            String content = "";
            // Maps the loop index to the matching description; the list always has exactly three
            // entries, so indices 0 to 2 cover it.
            switch (i) {
                case 0:
                    content = cont1;
                    break;
                case 1:
                    content = cont2;
                    break;
                case 2:
                    content = cont3;
                    break;
            }
            bottomBean.setContent(content);
            beanContents.add(bottomBean);
        }

        bean.setTitleList(topTitles);
        bean.setContentList(beanContents);
        return bean;
    }

    /**
     * Builds one title/content card from animal, animalzc, animalfw and animalns. The title format
     * takes six arguments and the content format takes four.
     */
    private HlDetailCShaBean buildChongShaBean() {
        HlDetailCShaBean bean = new HlDetailCShaBean();
        bean.setType(typeCsha);

        String title;
        String content;

        Object[] chongag = new Object[4];
        Object[] objects = new Object[6];

        int animals = this.almanacData.animal;
        int animalzc = this.almanacData.animalzc;

        String chong = Lunar.getAnimal(animals);
        String bei_chong = Lunar.getAnimal(animalzc);
        String chongdz = Lunar.getDiZhiString(animals);
        String bei_chongdz = Lunar.getDiZhiString(animalzc);
        String fanwei = "";
        String[] fanweiList = AlmanacResources.getStringArray(R.array.almanac_chongsha_fanwei);
        // animalfw must be a valid index into almanac_chongsha_fanwei or this throws.
        fanwei = fanweiList[this.almanacData.animalfw];

        int ns = R.string.almanac_zhengchong_analysis_title;

        // The slots are filled out of order, but each is set before formatString reads the array.
        // A value's slot number is its position in the format's argument list.
        objects[0] = chong;
        objects[1] = bei_chong;
        objects[2] = chongdz;
        objects[4] = fanwei;
        objects[5] = this.almanacData.animalns;
        objects[3] = bei_chongdz;

        chongag[0] = chong;
        chongag[1] = bei_chong;
        chongag[2] = chongdz;
        chongag[3] = bei_chongdz;

        title = AlmanacResources.formatString(ns, objects);
        content = AlmanacResources.formatString(R.string.almanac_zhengchong_analysis, chongag);

        bean.setTitle(title);
        bean.setContent(content);

        return bean;
    }

    /**
     * Same taishen parsing and key lookup as in buildFeixingBean, but read through
     * AlmanacResources and shown as a standalone card. Its title puts a fixed label before the raw
     * value.
     */
    private HlDetailCShaBean buildTaishenBean() {
        HlDetailCShaBean cShaBean = new HlDetailCShaBean();
        cShaBean.setType(typeCsha);
        String[] taishenkey = AlmanacResources.getStringArray(R.array.almanac_taishen_key);
        String[] taishenvalue = AlmanacResources.getStringArray(R.array.almanac_taishen_value);

        String value = this.almanacData.taishen;
        String xxgan = value.substring(0, 2);
        String xxzhi = String.valueOf(value.charAt(2));
        String xxfang = value.substring(4);

        String gan = "";
        for (int i = 0; i < 10; i++) {
            String key = taishenkey[i];
            if (key.startsWith(xxgan)) {
                gan = taishenvalue[i];
                break;
            }
        }

        String zhi = "";
        for (int i = 10; i < taishenkey.length; i++) {
            String key = taishenkey[i];
            if (key.startsWith(xxzhi)) {
                zhi = taishenvalue[i];
                break;
            }
        }
        if (!"".equals(gan))
            zhi = gan + "和" + zhi;
        zhi = AlmanacResources.formatString(R.string.almanac_taishen_analysis, zhi, xxfang);
        cShaBean.setTitle(AlmanacResources.getString(R.string.almanac_taishen_today_position).concat(value));
        cShaBean.setContent(zhi);

        return cShaBean;
    }

    /**
     * isJi selects the key and value arrays and the source string. Returns null when the source is
     * empty, so buildDetailItems leaves the section out. Row content comes from the value array at
     * the matching key's index, so each key array must line up with its value array; rows follow
     * key order, as in buildYiJiBean.
     */
    private HlDetailBean buildJiXiongBean(boolean isJi) {
        String[] ji_xiongValues = isJi ? getResources().getStringArray(R.array.almanac_jishen_yichu_key) :
                getResources().getStringArray(R.array.almanac_xiongshen_yiji_key);
        String[] contents = isJi ? getResources().getStringArray(R.array.almanac_jishen_yichu_value) :
                getResources().getStringArray(R.array.almanac_xiongshen_yiji_value);

        String[] jishen = null;
        if (isJi) {
            jishen = TextUtils.isEmpty(this.almanacData.jishen) ? null : ListTextSplitter.split(this.almanacData.jishen);
        } else {
            jishen = TextUtils.isEmpty(this.almanacData.xiongshen) ? null : ListTextSplitter.split(this.almanacData.xiongshen);
        }

        if (jishen == null)
            return null;

        HlDetailBean bean = new HlDetailBean();
        List<HlDetailBean.BottomBean> contentBeans = new ArrayList<>();

        for (int i = 0; i < ji_xiongValues.length; i++) {
            String item = ji_xiongValues[i];
            for (int j = 0; j < jishen.length; j++) {
                String data = jishen[j];
                if (data.equals(item)) {
                    HlDetailBean.BottomBean contentBean = new HlDetailBean.BottomBean();
                    contentBean.setTitle(item);
                    contentBean.setContent(contents[i]);
                    contentBeans.add(contentBean);
                }
            }
        }

        // The grid lists every split value, matched or not.
        bean.setTitleList(Arrays.asList(jishen));
        bean.setContentList(contentBeans);

        return bean;
    }

    // -------------------------------------- adapter --------------------------------------

    private class HlDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return detailItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each bean reports its own type. Builders set typeCsha only on HlDetailCShaBean, and
            // every other bean is cast to HlDetailBean when bound.
            return detailItems.get(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            final HlDetailBaseBean bean = detailItems.get(pos);
            if (getItemViewType(pos) == typeCsha) {
                HlDetailCShaBean cShaBean = (HlDetailCShaBean) bean;
                final CshaViewHolder cshaHolder = (CshaViewHolder) holder;
                cshaHolder.topTitleView.setText(cShaBean.getTopTitle());
                cshaHolder.titleView.setText(cShaBean.getTitle());
                cshaHolder.contentView.setText(cShaBean.getContent());

                // Both branches set visibility explicitly because holders are recycled: a holder
                // that hid the second block for one card must show it again for the next.
                if (TextUtils.isEmpty(cShaBean.getTwoTitle())) {
                    cshaHolder.twoTitleView.setVisibility(View.GONE);
                    cshaHolder.twoContentView.setVisibility(View.GONE);
                } else {
                    cshaHolder.twoTitleView.setVisibility(View.VISIBLE);
                    cshaHolder.twoContentView.setVisibility(View.VISIBLE);
                    cshaHolder.twoTitleView.setText(cShaBean.getTwoTitle());
                    cshaHolder.twoContentView.setText(cShaBean.getTwoContent());
                }
            } else {
                HlDetailBean detailBean = (HlDetailBean) bean;
                final DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                detailViewHolder.topTitleView.setText(detailBean.getTopTitle());
                // A new 4-column grid manager and fresh nested adapters are created on every bind,
                // so each bind fully replaces the nested content.
                detailViewHolder.topRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                detailViewHolder.topRecyclerView.setAdapter(new TopTitleAdapter(detailBean.getTitleList()));
                detailViewHolder.bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                detailViewHolder.bottomRecyclerView.setAdapter(new BottomAdapter(detailBean.getContentList()));
                // Hides the divider line only for the item at position 1.
                if (pos == 1) {
                    detailViewHolder.topLine.setVisibility(View.GONE);
                } else {
                    detailViewHolder.topLine.setVisibility(View.VISIBLE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only typeDetail gets the grid layout; typeCsha and any other value get the card
            // layout.
            return viewType == typeDetail ?
                    new DetailViewHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail, parent, false)) :
                    new CshaViewHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail_csha, parent, false));
        }

        class CshaViewHolder extends RecyclerView.ViewHolder {

            TextView topTitleView, titleView, twoTitleView, contentView, twoContentView;

            public CshaViewHolder(@NonNull View itemView) {
                super(itemView);
                topTitleView = itemView.findViewById(R.id.alc_hldetail_title);
                titleView = itemView.findViewById(R.id.alc_hldetail_middle_title);
                contentView = itemView.findViewById(R.id.alc_hldetail_middle_content);
                twoTitleView = itemView.findViewById(R.id.alc_hldetail_middle_twotitle);
                twoContentView = itemView.findViewById(R.id.alc_hldetail_middle_twocontent);
            }
        }

        class DetailViewHolder extends RecyclerView.ViewHolder {

            TextView topTitleView;
            RecyclerView topRecyclerView;
            RecyclerView bottomRecyclerView;
            View topLine;

            public DetailViewHolder(@NonNull View itemView) {
                super(itemView);
                topTitleView = itemView.findViewById(R.id.alc_hldetail_title);
                topRecyclerView = itemView.findViewById(R.id.alc_hldetail_top_rv);
                bottomRecyclerView = itemView.findViewById(R.id.alc_hldetail_bottom_rv);
                topLine = itemView.findViewById(R.id.alc_hldetail_top_line);
            }
        }

        /**
         * Keeps the list it is given rather than a copy; for the yi/ji and jixiong sections that
         * list is the fixed-size Arrays.asList view.
         */
        class TopTitleAdapter extends RecyclerView.Adapter<TopTitleAdapter.TopTitleViewHolder> {

            private List<String> items;

            public TopTitleAdapter(List<String> items) {
                super();
                this.items = items;
            }

            @Override
            public void onBindViewHolder(@NonNull TopTitleViewHolder holder, int position) {
                String str = items.get(position);
                // replaceAll treats its first argument as a regex, and "\n" matches newline
                // characters, so a multi-line title is shown on one line in its grid cell.
                str = str.replaceAll("\n", "");
                holder.titleView.setText(str);
            }

            @NonNull
            @Override
            public TopTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TopTitleViewHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail_top, parent, false));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            class TopTitleViewHolder extends RecyclerView.ViewHolder {
                TextView titleView;

                public TopTitleViewHolder(@NonNull View itemView) {
                    super(itemView);
                    titleView = itemView.findViewById(R.id.alc_hl_detail_top_title);
                }
            }
        }

        /**
         * Binds each BottomBean's title and content to one row; like TopTitleAdapter, it keeps the
         * passed list as is.
         */
        class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.BottomViewHolder> {

            private List<HlDetailBean.BottomBean> items;

            public BottomAdapter(List<HlDetailBean.BottomBean> items) {
                super();
                this.items = items;
            }

            @Override
            public void onBindViewHolder(@NonNull BelnetorDetailActivity.HlDetailAdapter.BottomAdapter.BottomViewHolder holder, int position) {
                HlDetailBean.BottomBean bean = items.get(position);
                holder.titleView.setText(bean.getTitle());
                holder.contentView.setText(bean.getContent());
            }

            @NonNull
            @Override
            public BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                BelnetorDetailActivity.HlDetailAdapter.BottomAdapter.BottomViewHolder bottomViewHolder = new BottomViewHolder(getLayoutInflater().inflate(R.layout.alc_hl_rv_item_detail_bottom, parent, false));
                return bottomViewHolder;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            class BottomViewHolder extends RecyclerView.ViewHolder {

                TextView titleView, contentView;

                public BottomViewHolder(@NonNull View itemView) {
                    super(itemView);
                    titleView = itemView.findViewById(R.id.alc_hldetail_bottom_title);
                    contentView = itemView.findViewById(R.id.alc_hldetail_bottom_content);
                }
            }
        }
    }

}

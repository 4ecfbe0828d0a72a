/*
 * Renders one page of a yearly fortune reading inside the host ElrevanAnalysisYearActivity's
 * pager. onCreate reads the page position and a list of section beans from the arguments, and
 * takes the chart data from the host. onViewCreated inflates one item per bean through
 * buildItemView, which fills a chart view via MingPanAdapter, a coloured summary from the bean's
 * right list, and HTML body and FuXing text. Prev and next buttons move the host's viewPager by
 * one page, are relabelled from a string array by position, and log click and stat events keyed by
 * position; at position 7, next opens the month chart instead. Three icons open other features.
 */
package com.talvavan.elrevan.lib.system.ui.fragment;

import cbg.CbgHelper;

import mingpan.MingPanAdapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import stat.StatKeys;

import com.talvavan.mingdeng.MingdengPluginHelper;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanAnalysisYearActivity;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanMonthPanActivity;
import com.talvavan.elrevan.lib.system.ui.view.SmartScrollView;
import analytics.Analytics;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanFragment;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanLiuNianXiangPiBean;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.util.DensityUtil;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.fu.utils.FuNavigator;

import app.resource.HtmlUtilsKt;

import android.text.TextUtils;

import tracker.ClickEventTracker;

public class ElrevanAnalysisYearFragment extends BaseElreVanFragment implements View.OnClickListener {
    /**
     * Chart data shared by every item's MingPanAdapter, taken from the host in onCreate.
     */
    public ElreVanDataBean analysisData;
    public SmartScrollView scrollView;
    public Button nextButton;
    public Button prevButton;
    public ViewGroup containerLayout;

    /**
     * This page's index in the pager; it picks the nav labels and decides whether the goods
     * message is added.
     */
    public int fragmentPosition;
    public ElrevanAnalysisYearActivity parentActivity;
    /**
     * Sections rendered top to bottom, one inflated item each.
     */
    public List<ElreVanLiuNianXiangPiBean> yearDataList;
    public ElrevanAnalysisYearActivity yearActivity;
    /**
     * Both colours are read from the same title-font resource in onCreate; titleColor colours
     * section titles and bodyColor the summary text.
     */
    public int bodyColor;
    /**
     * Position that the nav buttons and onClick work from; set by updateNavButtons.
     */
    public int currentPosition;
    public int titleColor;
    /**
     * Row 0 holds event IDs and row 1 the matching labels, seven columns each; trackPrev picks the
     * column by target page, so only targets 0 to 6 are logged.
     */
    public String[][] prevKeys = new String[][]{
        new String[]{StatKeys.YEAR_PREV_ID_1, StatKeys.YEAR_PREV_ID_2, StatKeys.YEAR_PREV_ID_3, StatKeys.YEAR_PREV_ID_4, StatKeys.YEAR_PREV_ID_5, StatKeys.YEAR_PREV_ID_6, StatKeys.YEAR_PREV_ID_7},
        new String[]{StatKeys.YEAR_PREV_LABEL_1, StatKeys.YEAR_PREV_LABEL_2, StatKeys.YEAR_PREV_LABEL_3, StatKeys.YEAR_PREV_LABEL_4, StatKeys.YEAR_PREV_LABEL_5, StatKeys.YEAR_PREV_LABEL_6, StatKeys.YEAR_PREV_LABEL_7}
    };
    /**
     * Same layout as prevKeys; trackNext picks the column by the page being left, which onClick
     * limits to 0 through 6.
     */
    public String[][] nextKeys = new String[][]{
        new String[]{StatKeys.YEAR_NEXT_ID_1, StatKeys.YEAR_NEXT_ID_2, StatKeys.YEAR_NEXT_ID_3, StatKeys.YEAR_NEXT_ID_4, StatKeys.YEAR_NEXT_ID_5, StatKeys.YEAR_NEXT_ID_6, StatKeys.YEAR_NEXT_ID_7},
        new String[]{StatKeys.YEAR_NEXT_LABEL_1, StatKeys.YEAR_NEXT_LABEL_2, StatKeys.YEAR_NEXT_LABEL_3, StatKeys.YEAR_NEXT_LABEL_4, StatKeys.YEAR_NEXT_LABEL_5, StatKeys.YEAR_NEXT_LABEL_6, StatKeys.YEAR_NEXT_LABEL_7}
    };

    /**
     * The list is stored as Serializable, so the caller must pass a serializable List
     * implementation or this cast throws.
     */
    public static ElrevanAnalysisYearFragment newInstance(int position, List<ElreVanLiuNianXiangPiBean> dataList) {
        ElrevanAnalysisYearFragment fragment = new ElrevanAnalysisYearFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_position", position);
        args.putSerializable("fragment_data", (Serializable) dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // The host must be a ElrevanAnalysisYearActivity, or this cast throws. yearActivity below
        // holds the same instance.
        parentActivity = (ElrevanAnalysisYearActivity) getActivity();
        titleColor = getResources().getColor(R.color.elrevan_plug_result_title_font);
        bodyColor = getResources().getColor(R.color.elrevan_plug_result_title_font);
        // Arguments must come from newInstance; without them getArguments returns null and this
        // line throws.
        fragmentPosition = arguments.getInt("fragment_position");
        yearDataList = (List<ElreVanLiuNianXiangPiBean>) arguments.getSerializable("fragment_data");
        yearActivity = (ElrevanAnalysisYearActivity) getActivity();
        // Every page shares the host's single data bean instead of carrying its own copy in the
        // arguments.
        analysisData = yearActivity.getDataBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from XML are not applied by the
        // container.
        return inflater.inflate(R.layout.elrevan_plug_liunian_detail_item_container, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the scroll listener, an anonymous class that holds this fragment, as the view goes
        // away; this relies on onViewCreated having set scrollView.
        scrollView.setScanScrollChangedListener(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns the entry at index type of the goods_msg array as an unstyled SpannableString; an
     * index beyond the array throws.
     */
    public final SpannableString getGoodsMessage(int type) {
        String[] msgArray = getResources().getStringArray(R.array.goods_msg);
        String[] msgUrlArray = getResources().getStringArray(R.array.shop_url);
        String message = msgArray[type];
        int start = message.indexOf("【");
        int end = message.indexOf("】");
        return new SpannableString(message);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        scrollView = (SmartScrollView) rootView.findViewById(R.id.liunian_scroll);
        containerLayout = (ViewGroup) rootView.findViewById(R.id.liunian_contain);
        nextButton = (Button) rootView.findViewById(R.id.liunian_tv_next);
        prevButton = (Button) rootView.findViewById(R.id.liunian_tv_prev);
        rootView.findViewById(R.id.vCbg_Icon).setOnClickListener(this);
        rootView.findViewById(R.id.vQfmd_Icon).setOnClickListener(this);
        rootView.findViewById(R.id.vDade_Icon).setOnClickListener(this);
        final View bottomViewRoot = rootView.findViewById(R.id.liunian_lly_bottom_root);
        bottomViewRoot.setVisibility(View.VISIBLE);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        final Resources resources = getResources();
        final int count = yearDataList.size();
        // Items are added in list order, each built with this page's position and the shared chart
        // data.
        for (int index = 0; index < count; index++) {
            final ElreVanLiuNianXiangPiBean bean = yearDataList.get(index);
            final View itemView = buildItemView(layoutInflater, resources, fragmentPosition, bean);
            containerLayout.addView(itemView);
        }
        // Only the first page gets the goods message, shown as a padded white block with link
        // movement so that any clickable spans in it respond to taps.
        if (fragmentPosition == 0) {
            TextView goodMsgView = new TextView(getActivity());
            goodMsgView.setText(getGoodsMessage(4));
            int padding = DensityUtil.dp2px(getActivity(), 15.0F);
            goodMsgView.setPadding(padding, padding, padding, padding);
            goodMsgView.setMovementMethod(LinkMovementMethod.getInstance());
            goodMsgView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.oms_mmc_white));
            goodMsgView.setTextColor(ContextCompat.getColor(getActivity(), R.color.oms_mmc_black));
            goodMsgView.setTextSize(16f);
            containerLayout.addView(goodMsgView);
        }
        // Each arrival at the bottom sends both an analytics event and a stat event; reaching the
        // top does nothing.
        scrollView.setScanScrollChangedListener(new SmartScrollView.ScrollListener() {
            @Override
            public void onScrollToBottom() {
                Analytics.trackEvent("lnys_order_result");
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_SCROLL_BOTTOM_EVENT, "1.到过底部");
            }

            @Override
            public void onScrollToTop() {
            }
        });
        // Runs last, after prevButton and nextButton are bound, so the visibility and labels take
        // effect.
        updateNavButtons(fragmentPosition);
    }

    /**
     * Builds one section: the title from getTop, and the chart from getLeft with this page's
     * colours and palace 0 focused. It then adds a summary where each right entry becomes a
     * coloured title, a space, body text and a newline, followed by bottom and FuXing entries as
     * large titles with their HTML text.
     */
    public final View buildItemView(LayoutInflater layoutInflater, Resources resources, int type, ElreVanLiuNianXiangPiBean bean) {
        final ElreVanLiuNianXiangPiBean.Left items = bean.getLeft();
        final View itemRootView = layoutInflater.inflate(R.layout.elrevan_plug_liunian_detail_item_layout, null);
        final ItemViewHolder itemViewHolder = createViewHolder(itemRootView);
        itemViewHolder.titleView.setText(bean.getTop());
        // The adapter was created and attached in createViewHolder, so this cast and the settings
        // below reuse that instance.
        final MingPanAdapter mingGongAdapter = (MingPanAdapter) itemViewHolder.mingGongView.getMingAdapter();
        mingGongAdapter.setDataBean(analysisData);
        mingGongAdapter.setLeftData(items);
        mingGongAdapter.setGongBgFocusColor(resources.getColor(R.color.elrevan_plug_gong_bgfocus_color));
        mingGongAdapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));
        mingGongAdapter.setGongNameBgColor(getResources().getColor(R.color.elrevan_plug_gong_name_bg_color));
        mingGongAdapter.setCurrentGong(0);
        final SpannableStringBuilder topBuilder = new SpannableStringBuilder();
        final List<ElreVanLiuNianXiangPiBean.Right> topList = bean.getRight();
        for (int topIndex = 0; topIndex < topList.size(); topIndex++) {
            final ElreVanLiuNianXiangPiBean.Right topItem = topList.get(topIndex);
            final String indexTitle = topItem.getTitle();
            final String indexTitleContent = topItem.getText();
            SpannableString spanIndexTitle = createColoredSpan(indexTitle, resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));
            SpannableString spanIndexText = createColoredSpan(indexTitleContent, bodyColor);
            // For example, a right entry with title T and text X becomes T in the highlight
            // colour, a space, X in bodyColor, then a newline.
            topBuilder.append(spanIndexTitle).append(" ").append(spanIndexText).append("\n");
        }
        itemViewHolder.rightText.setText(topBuilder);
        final SpannableStringBuilder bottomBuilder = new SpannableStringBuilder();
        final List<ElreVanLiuNianXiangPiBean.Bottom> bottomList = bean.getBottom();
        for (int bottomIndex = 0; bottomIndex < bottomList.size(); bottomIndex++) {
            //底部正文显示
            final ElreVanLiuNianXiangPiBean.Bottom bottomItem = bottomList.get(bottomIndex);
            final String indexTitle = bottomItem.getTitle();
            final String html = bottomItem.getText();
            // Each bottom entry is a size-18 title in titleColor, a newline, the HTML body, then a
            // blank line separating it from the next section.
            final CharSequence title = ElrevanMingPanAnalysisFragment.makeColoredTitle(indexTitle, titleColor, 18);
            bottomBuilder.append(title).append("\n");

            // HTML 转 Spanned
            appendHtmlSection(bottomBuilder, html);

            bottomBuilder.append("\n\n");
        }

        // Link movement lets links in the converted HTML be tapped.
        itemViewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        itemViewHolder.contentText.setText(bottomBuilder);
        //底部 FuXing 列表
        SpannableStringBuilder fuXingBuilder = new SpannableStringBuilder();
        final List<ElreVanLiuNianXiangPiBean.FuXing> fuXingList = bean.getFuxing();
        // FuXing text is shown only when the list is non-null and non-empty; otherwise the view is
        // hidden and receives empty text.
        if (fuXingList != null) {
            if (fuXingList.size() > 0) {
                itemViewHolder.fuxingText.setVisibility(View.VISIBLE);
                for (int fuXingIndex = 0; fuXingIndex < fuXingList.size(); fuXingIndex++) {
                    final ElreVanLiuNianXiangPiBean.FuXing fuxing = fuXingList.get(fuXingIndex);
                    final String fuxingTitle = fuxing.getTitle();
                    final String fuxingContent = fuxing.getContent();
                    CharSequence title = ElrevanMingPanAnalysisFragment.makeColoredTitle(fuxingTitle, titleColor, 18);
                    fuXingBuilder.append(title).append("\n");
                    appendHtmlSection(fuXingBuilder, fuxingContent);
                    fuXingBuilder.append("\n\n");
                }
            } else {
                itemViewHolder.fuxingText.setVisibility(View.GONE);
            }
        } else {
            itemViewHolder.fuxingText.setVisibility(View.GONE);
        }

        itemViewHolder.fuxingText.setText(fuXingBuilder);

        return itemRootView;
    }

    /**
     * Null or empty HTML adds nothing. Before parsing, each literal backslash-n pair becomes a
     * real newline, so the characters a, backslash, n, b become a, newline, b.
     */
    public final void appendHtmlSection(SpannableStringBuilder builder, String html) {
        if (TextUtils.isEmpty(html)) return;
        String content = html.replaceAll("\\\\n", "\\\n");
        builder.append(HtmlUtilsKt.fromHtml(content));
    }

    /**
     * Binds the item's views and gives the chart a fresh MingPanAdapter for the liuNianXiangPi
     * request type with no data yet; buildItemView supplies the data later.
     */
    public final ItemViewHolder createViewHolder(View rootView) {
        final ItemViewHolder vh = new ItemViewHolder();
        vh.titleView = (TextView) rootView.findViewById(R.id.liunian_top_title);
        vh.mingGongView = (MingPanView) rootView.findViewById(R.id.liunian_minggong);
        vh.rightText = (TextView) rootView.findViewById(R.id.liunian_right_text);
        vh.contentText = (TextView) rootView.findViewById(R.id.liunian_content_text);
        vh.fuxingText = (TextView) rootView.findViewById(R.id.liunian_fuxin_text);
        final Resources resources = getResources();
        final MingPanAdapter mingGongAdapter = new MingPanAdapter(getActivity(), null, vh.mingGongView, 0, ElreVanRequestType.liuNianXiangPi);
        mingGongAdapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
        mingGongAdapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));
        mingGongAdapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
        vh.mingGongView.setMingAdapter(mingGongAdapter);
        return vh;
    }

    /**
     * colorRes is used directly as a colour int, not a resource ID, and the span covers the whole
     * text.
     */
    public static SpannableString createColoredSpan(String text, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(colorRes),
            0, text.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Records the position and relabels the buttons from the elrevan_plug_liu_nian_xiang_pi array:
     * prev is hidden at 0, next is hidden at 8, and otherwise each is labelled with the
     * neighbouring entry. At position 3, prev reads "<" plus entry 2 and next reads entry 4 plus
     * ">". Before the buttons exist, only the position is stored.
     */
    public void updateNavButtons(int position) {
        currentPosition = position;
        if (prevButton == null || nextButton == null)
            return;
        if (position == 0) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            String[] items = getResources().getStringArray(R.array.elrevan_plug_liu_nian_xiang_pi);
            final String title = items[position - 1];
            prevButton.setText("<" + title);
        }
        if (position == 8) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            String[] items = getResources().getStringArray(R.array.elrevan_plug_liu_nian_xiang_pi);
            final String title = items[position + 1];
            nextButton.setText(title + ">");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == prevButton) {
            // Prev moves only above page 0; the stat event is sent when the target page has a
            // column in prevKeys, that is, pages 0 to 6.
            if (currentPosition >= 1) {
                parentActivity.viewPager.setCurrentItem(currentPosition - 1);
                ClickEventTracker.getInstance().newClickEvent().setTitle(yearActivity.year + "运程详批").setContent(prevButton.getText().toString()).build().send();
                if (currentPosition - 1 < prevKeys[0].length) {
                    trackPrev(currentPosition - 1);
                }
            }

        } else if (v == nextButton) {
            // The click event is sent before the position checks, so it is logged even when the
            // pager does not move.
            ClickEventTracker.getInstance().newClickEvent().setTitle(yearActivity.year + "运程详批").setContent(nextButton.getText().toString()).build().send();
            // Pages 0 to 6 advance the pager and log under the current position's column.
            if (currentPosition <= 6) {
                parentActivity.viewPager.setCurrentItem(currentPosition + 1);
                trackNext(currentPosition);
            }
            // At page 7, next opens the month chart for today instead of moving, and only when the
            // host has a contact.
            if (7 == currentPosition) {
                if (null != yearActivity.contact) {
                    Intent intent = new Intent(getActivity(), ElrevanPanMonthPanActivity.class);
                    Bundle bundle = ElrevanPanMonthPanActivity.calendarToBundle(Calendar.getInstance());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (v.getId() == R.id.vDade_Icon) {
            // The three icons are matched by view ID only after the two button checks.
            FuNavigator.openDade(getActivity(), 1);
        } else if (v.getId() == R.id.vCbg_Icon) {
            CbgHelper.openMine(getActivity());
        } else if (v.getId() == R.id.vQfmd_Icon) {
            MingdengPluginHelper.getInstance().openPlugin(getActivity(), "");
        }
    }

    public final void trackPrev(int prevPos) {
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), prevKeys[0][prevPos], prevKeys[1][prevPos]);
    }

    public final void trackNext(int nextPos) {
        EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), nextKeys[0][nextPos], nextKeys[1][nextPos]);
    }

    public class ItemViewHolder {
        public TextView titleView;
        public MingPanView mingGongView;
        public TextView rightText;
        public TextView contentText;
        public TextView fuxingText;

    }

}

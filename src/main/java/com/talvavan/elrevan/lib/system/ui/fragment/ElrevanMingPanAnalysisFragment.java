/*
 * Builds one page of the palace-by-palace chart analysis shown in ElrevanMingPanAnalysisActivity's
 * pager. onCreate works out which slot of the 12-slot palace ring the page covers (mingIndex, from
 * the chart's life-palace branch and the menu position) and loads the unlock state. onViewCreated
 * binds the views, fills the server text from detailBean and hands a DataLoadThread to the
 * activity. That thread builds the four chart items and runs buildResults, which reads star lists
 * from mingPan, queries local DAOs and assembles styled text; results go back through handler
 * messages that handleMessage applies on the thread that created the handler in onCreate. The star
 * filters and label helpers change shared Star tags and active flags, so the order of passes in
 * buildResults matters.
 */
package com.talvavan.elrevan.lib.system.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavan.mingdeng.MingdengPluginHelper;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanContactAddActivity;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMingPanAnalysisActivity;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanYearActivity;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import com.talvavan.elrevan.lib.system.ui.view.SmartScrollView;
import analytics.Analytics;


import stat.StatKeys;

import dao.Code28StarDao;
import dao.Code29StarDao;
import dao.Code30StarDao;
import dao.FuQiDao;
import dao.GeJuDao;
import dao.GongWeiDao;
import dao.MingGongDao;
import dao.PairingDao;
import dao.PalaceRelationDao;
import dao.ShiYueDao;
import dao.StarAnalysisDao;
import dao.WealthDao;

import mingpan.AnalysisMingPanAdapter;
import mingpan.MingPanAdapter;
import cbg.CbgHelper;
import geju.GeJuResult;
import geju.SectionPair;
import user.UserManager;
import pay.VipChecker;
import toast.ToastUtil;
import oms.mmc.util.FyLogger;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.BaseElreVanFragment;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.data.GongData;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.Star;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.FateScoreUtils;
import com.talvavan.elrevan.lib.system.utils.AppState;
import oms.mmc.fortunetelling.independent.elrevan.view.CustomHorizontalScrollView;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.ziwei.model.DaShiZhenYan;
import oms.mmc.ziwei.model.GeJuPanDuan;
import oms.mmc.ziwei.model.ResultInfo;

public class ElrevanMingPanAnalysisFragment extends BaseElreVanFragment implements Handler.Callback, View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and readArguments; both sides must use the same constant,
     * or readArguments gets null beans.
     */
    private static final String ARG_MENU_POSITION = "menu_position";
    private static final String ARG_MENU_DATA = "menu_title";
    private static final String ARG_DATA = "data";
    private static final String ALL_DATA = "mingpan_all_data";
    private static final String ALL_DATA_NEW = "elrevan_data_new";

    /**
     * Message codes for the handler; handleMessage switches on these values, so each must stay
     * distinct.
     */
    private static final int SET_PAIR_INFO_CONTENT = 1;
    private static final int SET_ANALYSIS_INFO_CONTENT = 2;
    private static final int SET_ANALYSIS_INFO_FENXI = 3;
    private static final int SHOW_JU_VIEW = 9;
    private static final int SET_MINGGONG_CONTENT = 10;
    private static final int SET_MINGGONG_SHIYUE_FENXI = 11;
    private static final int SHOW_GEJU_RESULT = 12;
    private static final int BIND_TIPS = 13;
    private static final int BIND_VIEWS = 14;
    private static final int ADD_PAY_VIEW = 27;

    public String menuTitle;
    /**
     * Created in onCreate with this fragment as callback; DataLoadThread posts every result
     * through it, so it must exist before the thread is submitted in onViewCreated.
     */
    public Handler handler;
    public String[] subTitles;
    /**
     * Offset of the analysed palace from a reference palace, normally 0..11. onCreate first sets
     * it from mingGongIndex; buildResults then recomputes it from the chart's ju number, and it
     * picks the analysis branch, the guide-text array entry and the pay picture.
     */
    public int analysisType;
    /**
     * Page position passed to newInstance; onCreate subtracts it from mingGongIndex to find
     * mingIndex.
     */
    public int menuPosition;
    public ElreVanMingPanDetailBean detailBean;
    public ElreVanDataBean dataBean;
    public TextView yingxiangTitleView;
    public TextView yunChengTitleView;
    public int mingGongIndex; // 命宫的位置
    public int shenGongIndex; // 身宫的位置
    public Button prevButton;
    public Button nextButton;
    /**
     * Pager position of this page; indexes tabNames, prevKeys and nextKeys and picks the tracked
     * event in logTrackEvent and logPayTrackEvent.
     */
    public int currentIndex;
    public SmartScrollView scrollView;
    public TextView dataTextView;
    public TextView gongWeiView;
    public TextView zhuXingView;
    public TextView jiXingView;
    public TextView xiongXingView;
    public TextView gongWeiJiXiongView;
    public TextView yinDaoView;
    public TextView tipsView;
    public TextView resultPart2View;
    public LinearLayout textLayout;
    public CustomHorizontalScrollView horizontalScrollView;
    public View rootView;
    public int detailTextColor;
    public int tipsColor;
    /**
     * 标题文字颜色
     */
    public int titleColor;
    /**
     * 当前页面分析的宫位索引
     */
    public int mingIndex;
    public int categoryIndex; // 由[0-3]分别表示[婚恋，事业，财富，健康]
    public ElrevanMingPanAnalysisActivity activity;
    public MingPan mingPan;
    public ElrevanContact contact;
    public ResultInfo resultInfo;

    /**
     * 以下判断数据，用来区分购买不同功能页面，请看{@link #loadUnlockState()}方法
     */
    public boolean unlocked = true;
    /**
     * Set by buildResults when the analysed palace has no level 0 or 1 star, so main stars are
     * read from the opposite palace; formatStarLabel and the labelling loops then treat
     * opposite-palace main stars as if they were in the analysed palace.
     */
    public boolean useOppositePalace = false;
    /**
     * Guards onViewCreated, which can run again on the same reused rootView; without it listeners
     * and a second DataLoadThread would be added.
     */
    public boolean viewInitialized = false;

    /**
     * Twelve entries, read with currentIndex - 1 when the previous button is pressed, so valid for
     * currentIndex 1..12.
     */
    public String[] prevKeys = {StatKeys.PREV_KEY_1, StatKeys.PREV_KEY_2, StatKeys.PREV_KEY_3, StatKeys.PREV_KEY_4,
            StatKeys.PREV_KEY_5, StatKeys.PREV_KEY_6, StatKeys.PREV_KEY_7, StatKeys.PREV_KEY_8, StatKeys.PREV_KEY_9,
            StatKeys.PREV_KEY_10, StatKeys.PREV_KEY_11, StatKeys.PREV_KEY_12};
    public String[] prevParams = {StatKeys.PREV_PARAM_1, StatKeys.PREV_PARAM_2, StatKeys.PREV_PARAM_3,
            StatKeys.PREV_PARAM_4, StatKeys.PREV_PARAM_5, StatKeys.PREV_PARAM_6, StatKeys.PREV_PARAM_7,
            StatKeys.PREV_PARAM_8, StatKeys.PREV_PARAM_9, StatKeys.PREV_PARAM_10, StatKeys.PREV_PARAM_11,
            StatKeys.PREV_PARAM_12};

    /**
     * Twelve entries, read with currentIndex when the next button is pressed, valid for
     * currentIndex 0..11.
     */
    public String[] nextKeys = {StatKeys.NEXT_KEY_0, StatKeys.NEXT_KEY_1, StatKeys.NEXT_KEY_2, StatKeys.NEXT_KEY_3,
            StatKeys.NEXT_KEY_4, StatKeys.NEXT_KEY_5, StatKeys.NEXT_KEY_6, StatKeys.NEXT_KEY_7, StatKeys.NEXT_KEY_8,
            StatKeys.NEXT_KEY_9, StatKeys.NEXT_KEY_10, StatKeys.NEXT_KEY_11};
    public String[] nextParams = {StatKeys.NEXT_PARAM_0, StatKeys.NEXT_PARAM_1, StatKeys.NEXT_PARAM_2,
            StatKeys.NEXT_PARAM_3, StatKeys.NEXT_PARAM_4, StatKeys.NEXT_PARAM_5, StatKeys.NEXT_PARAM_6,
            StatKeys.NEXT_PARAM_7, StatKeys.NEXT_PARAM_8, StatKeys.NEXT_PARAM_9, StatKeys.NEXT_PARAM_10,
            StatKeys.NEXT_PARAM_11};

    /**
     * Thirteen entries, indexed by currentIndex or the pager item; an index above 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] tabNames = {StatKeys.PAGE_0, StatKeys.PAGE_1, StatKeys.PAGE_2, StatKeys.PAGE_3, StatKeys.PAGE_4,
            StatKeys.PAGE_5, StatKeys.PAGE_6, StatKeys.PAGE_7, StatKeys.PAGE_8, StatKeys.PAGE_9, StatKeys.PAGE_10,
            StatKeys.PAGE_11, StatKeys.PAGE_12};

    public String[] eventKeys = {StatKeys.PAGE_PARAM_0, StatKeys.PAGE_PARAM_1, StatKeys.PAGE_PARAM_2,
            StatKeys.PAGE_PARAM_3, StatKeys.PAGE_PARAM_4, StatKeys.PAGE_PARAM_5, StatKeys.PAGE_PARAM_6,
            StatKeys.PAGE_PARAM_7, StatKeys.PAGE_PARAM_8, StatKeys.PAGE_PARAM_9, StatKeys.PAGE_PARAM_10,
            StatKeys.PAGE_PARAM_11, StatKeys.PAGE_PARAM_12};

    /**
     * Filled by initStarMap from four string arrays, keyed by star name; null until onCreate and
     * again after onDestroy.
     */
    public HashMap<String, StarInfo> starMap = null;

    /**
     * Keeps list order, so result[i] is the code of stars.get(i); an empty list gives an empty
     * array.
     */
    public static Integer[] getStarIds(List<Star> stars) {
        Integer[] result = new Integer[stars.size()];
        for (int i = 0; i < stars.size(); i++) {
            result[i] = stars.get(i).getCode();
        }
        return result;
    }

    /**
     * Keeps only stars that have a linked star whose code is not 31; stars with no linked star are
     * dropped.
     */
    public static List<Star> filterLinkedStars(final List<Star> starList) {
        final List<Star> result = new ArrayList<>();
        for (Star star : starList) {
            final Star starRelated = star.getLinkedStar();
            if (starRelated != null && starRelated.getCode() != 31) {
                result.add(star);
            }
        }
        return result;
    }

    /**
     * Spans the whole text, so a span added later at the edges does not grow this style.
     */
    public static SpannableString makeBoldItalicText(String text) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * The true flag makes sizesp density-independent pixels rather than raw pixels; both spans
     * cover the full text.
     */
    public static SpannableString makeColoredTitle(String text, int color, int sizesp) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(color), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(sizesp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    public static SpannableString makeColoredText(String txt, int color) {
        final SpannableString str = new SpannableString(txt);
        str.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * The placeholder is 8 characters and the ImageSpan covers 0..7, so the drawable replaces
     * "[image]" and the trailing space stays as a gap before the title that follows.
     */
    public static SpannableString makeIconPrefix(Resources resources) {
        SpannableString spannable = new SpannableString("[image] ");
        Drawable d = resources.getDrawable(R.drawable.elrevan_plug_icon_huahua);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Keeps stars whose level is 0 or 1; buildResults and addFuQiSection treat this set as a
     * palace's main stars.
     */
    public static List<Star> filterMainStars(final List<Star> starList) {
        final List<Star> result = new ArrayList<>();
        for (Star star : starList) {
            if (star.getLevel() != 0 && star.getLevel() != 1) {
                continue;
            }
            result.add(star);
        }
        return result;
    }

    /**
     * Collects two kinds: a star with level 3 and group 7 itself, and, for any star whose linked
     * star has code 31, that linked star rather than the star; a star can add both.
     */
    public static List<Star> filterSpecialStars(final List<Star> starList) {
        final Iterator<Star> iter = starList.iterator();
        final List<Star> result = new ArrayList<>();
        while (iter.hasNext()) {
            final Star star = iter.next();
            final int sortOrder = star.getLevel();
            final int groupIndex = star.getGroup();
            if (sortOrder == 3 && groupIndex == 7) {
                result.add(star);
            }
            final Star starRelated = star.getLinkedStar();
            if (starRelated != null && starRelated.getCode() == 31) {
                result.add(starRelated);
            }
        }
        return result;
    }

    /**
     * 判断dest中是否有org的配对星
     */
    public static boolean hasPartnerIn(final Star org, final List<Star> dest) {
        // Compares each code in dest with org's pair code; an empty dest gives false. When org is
        // also in dest it only matches itself if its own pair code equals its code.
        for (Star _star : dest) {
            if (_star.getCode() == org.getPairCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts steps from mingIndex forward to juIndex on the 12-slot ring; for example juIndex 2
     * and mingIndex 5 give -3, then 9. Only one 12 is added, so the result is within 0..11 only
     * when both inputs are.
     */
    public static int getPalaceOffset(final int juIndex, final int mingIndex) {
        int dlt = juIndex - mingIndex;
        return dlt < 0 ? dlt + 12 : dlt;
    }

    /**
     * Same order as the list; used to build DAO query keys from star codes.
     */
    public static List<String> getStarIdStrings(List<Star> stars) {
        List<String> strings = new ArrayList<>();
        for (Star star : stars) {
            strings.add(String.valueOf(star.getCode()));
        }
        return strings;
    }

    /**
     * Arguments go through a Bundle so the pager can recreate the fragment; both beans must be
     * Serializable.
     */
    public static ElrevanMingPanAnalysisFragment newInstance(int position, String menuTitle, ElreVanMingPanDetailBean detailBean, ElreVanDataBean dataBean) {
        ElrevanMingPanAnalysisFragment fragment = new ElrevanMingPanAnalysisFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MENU_POSITION, position);
        args.putString(ARG_MENU_DATA, menuTitle);
        args.putSerializable(ARG_DATA, "");
        args.putSerializable(ALL_DATA_NEW, detailBean);
        args.putSerializable(ALL_DATA, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes tags as a side effect: a star with code below 32 whose linked star code is not 31
     * gets, together with that linked star, the tag star name + linked name, and only the star is
     * returned. Otherwise a star with level 3 and group 6 is kept untagged.
     */
    public static List<Star> mergeLinkedStars(final List<Star> starList) {
        final Iterator<Star> iter = starList.iterator();
        final List<Star> result = new ArrayList<Star>();
        while (iter.hasNext()) {
            final Star star = iter.next();
            final Star starRelated = star.getLinkedStar();
            final int sortOrder = star.getLevel();
            final int group = star.getGroup();
            boolean isHsua = false;
            // isHsua stops a star already added as a linked pair from being added a second time by
            // the level 3 and group 6 test below.
            if (starRelated != null && star.getCode() < 32 && starRelated.getCode() != 31) {
                starRelated.setTag(star.getName() + starRelated.getName());
                star.setTag(star.getName() + starRelated.getName());
                result.add(star);
                isHsua = true;
            }
            if (sortOrder == 3 && group == 6 && !isHsua) {
                result.add(star);
            }
        }
        return result;
    }

    /**
     * Drops only stars that have no linked star and whose level is not 0 or 1; so any linked star
     * and any level 0 or 1 star is kept.
     */
    public final List<Star> filterUnlinkedMinorStars(final List<Star> starList) {
        final List<Star> result = new ArrayList<>();
        for (Star star : starList) {
            if (star.getLinkedStar() == null && star.getLevel() != 0 && star.getLevel() != 1) {
                continue;
            }
            result.add(star);
        }
        return result;
    }

    /**
     * Returns the wrapped mingIndex, the palace this page analyses, not the mingGongIndex field.
     */
    public final int getMingGongIndex() {
        return MingPanAdapter.wrapIndex(mingIndex);
    }

    /**
     * Keeps stars with no linked star at all, whatever the linked star's code.
     */
    public final List<Star> filterUnlinkedStars(final List<Star> starList) {
        final List<Star> result = new ArrayList<>();
        for (Star star : starList) {
            if (star.getLinkedStar() == null) {
                result.add(star);
            }
        }
        return result;
    }

    /**
     * 遇到第一个与之不成对、也不相同的星时，设置标签并加入列表；列表为空时直接加入
     */
    public final void addStarIfNoConflict(final List<Star> duizhaoList, final Star star, String starLabel) {
        // Adds the star once, at the first entry that is neither its partner (that entry's pair
        // code equals the star's code) nor the same code; if every entry conflicts it is not
        // added. Trace with A and B paired: A goes into an empty list; B then meets A, whose pair
        // code is B, so B is skipped and later shown as "A、B".
        if (!duizhaoList.isEmpty()) {
            for (int index = 0; index < duizhaoList.size(); index++) {
                final Star _star = duizhaoList.get(index);
                if (star.getCode() != _star.getPairCode() && _star.getCode() != star.getCode()) {
                    star.setTag(starLabel);
                    duizhaoList.add(star);
                    return;
                }
            }
            return;
        }
        star.setTag(starLabel);
        duizhaoList.add(star);
    }

    /**
     * 根据星所在宫位，返回格式化后的星名
     */
    public final String formatStarLabel(final Star star, final List<Star> originMainStars, final String mingGongTitle) {
        final int gongIndex = star.getIndex();
        final int sortOrder = star.getLevel();
        String label = star.getName();
        // Outside the analysed palace, unless the star is a level 0 or 1 star in the opposite
        // palace while useOppositePalace is set, the label gets the opposite or side-palace form.
        // An opposite-palace star with originMainStars empty keeps its plain name, as it fails
        // both inner tests.
        if (gongIndex != getMingGongIndex()
                && (gongIndex != getPartnerIndex() || !useOppositePalace || sortOrder != 1 && sortOrder != 0)) {
            if (gongIndex == getPartnerIndex() && !originMainStars.isEmpty()) {
                label = getString(R.string.elrevan_plug_analysis_duizhao, label);
            } else if (gongIndex == getLeftJiaHuiIndex() || gongIndex == getRightJiaHuiIndex()) {
                label = getString(R.string.elrevan_plug_analysis_jiahui, label);
            }
        } else {
            label = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, label, mingGongTitle);
        }
        return label;
    }

    /**
     * Reads the host activity's pager, so it needs the activity field set in onCreate.
     */
    public final int getCurrentItem() {
        return activity.viewPager.getCurrentItem();
    }

    /**
     * Maps the ju-to-page offset to a paid category: 2 marriage, 8 cause, 4 fortune, 5 health,
     * which give categoryIndex 0..3. Other offsets leave unlocked and categoryIndex at their
     * current values, so such pages start unlocked.
     */
    public final void loadUnlockState() {
        final int categoryFlag = getPalaceOffset(mingPan.getJuNumber(), mingIndex);
        if (categoryFlag == 2) {
            unlocked = VipChecker.getInstance().isUnlocked(contact, "marriage");
            categoryIndex = 0;
        } else if (categoryFlag == 8) {
            unlocked = VipChecker.getInstance().isUnlocked(contact, "cause");
            categoryIndex = 1;
        } else if (categoryFlag == 4) {
            unlocked = VipChecker.getInstance().isUnlocked(contact, "fortune");
            categoryIndex = 2;
        } else if (categoryFlag == 5) {
            unlocked = VipChecker.getInstance().isUnlocked(contact, "health");
            categoryIndex = 3;
        }
    }

    public final void onDataReady() {
    }

    /**
     * Only a locked page gets a pay view; the guide-text area is shown only when categoryIndex is
     * 0 and the user is a member, so a locked marriage page for a non-member or any other locked
     * category gets addPayView(false).
     */
    public final void checkUnlockState() {
        if (!unlocked) {
            if (categoryIndex != 0) {
                addPayView(false);
            } else if (AppState.getInstance().isMember() && !unlocked) {
                addPayView(true);
            } else if (!AppState.getInstance().isMember() && !unlocked) {
                addPayView(false);
            } else if (!unlocked) {
                addPayView(false);
            }
        }
    }

    /**
     * Reads back what newInstance stored; the casts need the same bean classes that were put in.
     */
    public void readArguments(Bundle arguments) {
        menuPosition = arguments.getInt(ARG_MENU_POSITION);
        detailBean = (ElreVanMingPanDetailBean) arguments.getSerializable(ALL_DATA_NEW);
        dataBean = (ElreVanDataBean) arguments.getSerializable(ALL_DATA);
        menuTitle = arguments.getString(ARG_MENU_DATA);
    }

    /**
     * Only pages 3, 6, 8, 9, 10 and 11 send a year event; other currentIndex values log nothing.
     */
    public final void logTrackEvent() {
        switch (currentIndex) {
            case 3:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_KEY_3, StatKeys.YEAR_PARAM_3);
                break;
            case 6:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_KEY_6, StatKeys.YEAR_PARAM_6);
                break;
            case 8:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_KEY_8, StatKeys.YEAR_PARAM_8);
                break;
            case 9:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_KEY_9, StatKeys.YEAR_PARAM_9);
                break;
            case 10:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_KEY_10, StatKeys.YEAR_PARAM_10);
                break;
            case 11:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.YEAR_KEY_11, StatKeys.YEAR_PARAM_11);
                break;
            default:
                break;
        }
    }

    /**
     * Only pages 1, 4, 5 and 9 send a pay event; called from onClick when a pay view is tapped.
     */
    public final void logPayTrackEvent() {
        switch (currentIndex) {
            case 1:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.PAY_KEY_1, StatKeys.PAY_PARAM_1);
                break;
            case 4:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.PAY_KEY_4, StatKeys.PAY_PARAM_4);
                break;
            case 5:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.PAY_KEY_5, StatKeys.PAY_PARAM_5);
                break;
            case 9:
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.PAY_KEY_9, StatKeys.PAY_PARAM_9);
                break;
            default:
                break;
        }
    }

    /**
     * Stores each key with its type and its position in its own array; a key already present is
     * replaced, so a later call wins for duplicate names. Needs starMap created first.
     */
    public final void putStarEntries(final String[] keys, int type) {
        for (int j = 0; j < keys.length; j++) {
            HashMap<String, StarInfo> map = starMap;
            String key = keys[j];
            map.put(key, new StarInfo(key, type, j));
        }
    }

    /**
     * Each section's lines are joined with a newline after each one, then written as icon,
     * coloured 16 sp title, newline, text, blank line. The cast to String needs every content
     * entry to be a string.
     */
    public final void appendFenXiSections(final List<ElreVanMingPanDetailBean.FenXiBean> content, SpannableStringBuilder yxContent) {
        for (int i = 0; i < content.size(); i++) {
            final ElreVanMingPanDetailBean.FenXiBean item = content.get(i);
            final List contents = item.getContent();
            final String title = item.getTitle();
            String txt = "";
            for (int j = 0; j < contents.size(); j++) {
                txt = txt + (String) contents.get(j) + "\n";
            }
            yxContent.append(makeIconPrefix(getResources()));
            yxContent.append(makeColoredTitle(title, titleColor, 16));
            yxContent.append("\n");
            yxContent.append(txt);
            yxContent.append("\n");
        }
    }

    /**
     * 分析当前宫位的相关信息，结果通过消息交给主线程显示
     */
    public final void buildResults() {
        // On a second run the existing result is posted again and then overwritten field by field;
        // on the first run a fresh ResultInfo is created, which later setters need.
        ResultInfo info = this.resultInfo;
        if (info == null) {
            this.resultInfo = new ResultInfo();
        } else {
            handler.obtainMessage(SET_MINGGONG_CONTENT, info).sendToTarget();
        }
        final Resources resources = getResources();
        final String[] positionTips = resources.getStringArray(R.array.zeiwei_yindao);
        final SpannableStringBuilder mingGongContent = new SpannableStringBuilder();
        final SpannableStringBuilder content = new SpannableStringBuilder();
        // mingIndex must be within 0..11 for getGong and for the array lookups below that are
        // indexed by the palace.
        final GongData mingGongData = mingPan.getGong(mingIndex);
        new StringBuilder().append("\u5bab\u540d").append(mingGongData.getName());
        analysisType = getPalaceOffset(mingPan.getJuNumber(), mingIndex);
        new StringBuilder().append("gong_position :").append(analysisType);
        final GongData duiGongData = mingPan.getGong(getPartnerIndex());
        final GongData jiaHuiGongData1 = mingPan.getGong(getLeftJiaHuiIndex());
        final GongData jiaHuiGongData2 = mingPan.getGong(getRightJiaHuiIndex());
        final List<Star> mingList = mingGongData.getStars();
        final List<Star> duiList = duiGongData.getStars();
        final List<Star> jiaHuiList1 = jiaHuiGongData1.getStars();
        final List<Star> jiaHuiList2 = jiaHuiGongData2.getStars();
        final String mingGongName = mingGongData.getName();
        List<Star> mainStars = filterMainStars(mingList);
        StringBuffer zhuXingText = new StringBuffer();
        GongData lookupMainStarGong;
        // With no level 0 or 1 star here, main stars are taken from the palace six steps on (for
        // example mingIndex 3 reads palace 9), and a tip naming both palaces opens the text.
        if (mainStars.isEmpty()) {
            useOppositePalace = true;
            int oppositeIndex = MingPanAdapter.wrapIndex(mingIndex + 6);
            lookupMainStarGong = mingPan.getGong(oppositeIndex);
            mainStars = filterMainStars(duiList);
            final String tipTitle = getString(R.string.elrevan_plug_analysis_info_tip, mingGongData.getName(), lookupMainStarGong.getName());
            mingGongContent.append(makeIconPrefix(resources));
            mingGongContent.append(makeColoredTitle(tipTitle, titleColor, 16));
            mingGongContent.append("\n\n");
        } else {
            lookupMainStarGong = mingGongData;
        }
        final Integer[] mainStarIds = getStarIds(mainStars);
        // 分析命宫
        if (analysisType == 0) {
            final MingGongDao.MingGongItem item = new MingGongDao(getActivity()).query(mainStarIds);
            mingGongContent.append(makeIconPrefix(resources));
            mingGongContent
                    .append(makeColoredTitle(resources.getString(R.string.elrevan_plug_analysis_info_data_minggong_title, item.getTitle()), titleColor, 16)).append("\n");
            mingGongContent.append(resources.getString(R.string.elrevan_plug_analysis_info_title_advantage));
            mingGongContent.append(item.getAdvantage()).append("\n");
            mingGongContent.append(resources.getString(R.string.elrevan_plug_analysis_info_title_disadvantage));
            mingGongContent.append(item.getDisadvantage()).append("\n\n");
        }
        // 分析宫位
        final String[] diZhiArray = getResources().getStringArray(R.array.oms_mmc_di_zhi);
        final int diZhiIndex = mingGongData.getIndex();
        // diZhiIndex comes from the palace data, so the branch name array must hold an entry for
        // every palace index.
        final String str = new GongWeiDao(getActivity()).query(analysisType, diZhiIndex);
        final String strGongwei =
                getString(R.string.elrevan_plug_analysis_info_title_gongwei, mingGongData.getName(), diZhiArray[diZhiIndex]);
        resultInfo.setGongWei(strGongwei + str);
        // 分析主星、吉星
        Iterator<Star> mainIter = mainStars.iterator();
        final StarAnalysisDao dao = new StarAnalysisDao(getActivity());
        // Gathers merged linked pairs and level 3, group 6 stars from the analysed palace, its
        // opposite and both side palaces, in that order; mergeLinkedStars sets the tags the labels
        // use.
        List<Star> linkedStars = new ArrayList<>();
        linkedStars.addAll(mergeLinkedStars(mingList));
        linkedStars.addAll(mergeLinkedStars(duiList));
        linkedStars.addAll(mergeLinkedStars(jiaHuiList1));
        linkedStars.addAll(mergeLinkedStars(jiaHuiList2));
        StringBuffer jiXingTxt = new StringBuffer();
        Iterator<Star> linkedIter = linkedStars.iterator();
        while (linkedIter.hasNext()) {
            Star star = linkedIter.next();
            int _index = star.getIndex();
            String label = star.getName();
            Star starRelated = star.getLinkedStar();
            // For a linked pair the tag set by mergeLinkedStars (both names) replaces the plain
            // name.
            if (starRelated != null && starRelated.getCode() != 31) {
                label = star.getTag();
            }
            // The analysed-palace form wins over the opposite and side forms; a star elsewhere
            // keeps its bare label.
            if (_index == mingIndex) {
                label = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, label, mingGongName);
            } else if (_index == getPartnerIndex()) {
                label = getString(R.string.elrevan_plug_analysis_duizhao, label);
            } else if (_index == getLeftJiaHuiIndex() || _index == getRightJiaHuiIndex()) {
                label = getString(R.string.elrevan_plug_analysis_jiahui, label);
            }
            jiXingTxt.append(label);
            if (linkedIter.hasNext()) {
                jiXingTxt.append("、");
            }
        }
        // An empty list gets the "no star" text, so the result line is never blank.
        if (jiXingTxt.length() == 0) {
            jiXingTxt.append(getString(R.string.elrevan_plug_analysis_wu_mainstar));
        }
        resultInfo.setJiXing(getString(R.string.elrevan_plug_analysis_jixing, jiXingTxt));
        while (mainIter.hasNext()) {
            zhuXingText.append(mainIter.next().getName());
            if (mainIter.hasNext()) {
                zhuXingText.append("、");
            }
        }
        // The main-star line uses a different template when the names came from the opposite
        // palace.
        if (useOppositePalace) {
            resultInfo.setZhuXing(getString(R.string.elrevan_plug_analysis_jiexing, zhuXingText));
        } else {
            resultInfo.setZhuXing(getString(R.string.elrevan_plug_analysis_mainstar, zhuXingText));
        }
        // 分析凶星
        StringBuffer xingText = new StringBuffer();
        // Same four palaces as the linked set, but through filterSpecialStars, so some entries are
        // linked stars rather than the palace stars themselves.
        List<Star> xiongStars = new ArrayList<>();
        xiongStars.addAll(filterSpecialStars(mingList));
        xiongStars.addAll(filterSpecialStars(duiList));
        xiongStars.addAll(filterSpecialStars(jiaHuiList1));
        xiongStars.addAll(filterSpecialStars(jiaHuiList2));
        Iterator<Star> xiongIter = xiongStars.iterator();
        while (xiongIter.hasNext()) {
            Star star = xiongIter.next();
            String label = star.getName();
            int _index = star.getIndex();
            Star starRelated = star.getLinkedStar();
            // For a code 31 linked star its tag is appended to the name; filterSpecialStars may
            // already have returned that linked star itself.
            if (starRelated != null && starRelated.getCode() == 31) {
                label = label + starRelated.getTag();
            }
            if (_index == mingIndex) {
                label = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, label, mingGongName);
            } else if (_index == getPartnerIndex()) {
                label = getString(R.string.elrevan_plug_analysis_duizhao, label);
            } else if (_index == getLeftJiaHuiIndex() || _index == getRightJiaHuiIndex()) {
                label = getString(R.string.elrevan_plug_analysis_jiahui, label);
            }
            xingText.append(label);
            if (xiongIter.hasNext()) {
                xingText.append("、");
            }
        }
        // 凶星分析中的一个项目：同宫，对照分
        List<Star> companionRelatedStars1 = new ArrayList<Star>();
        // Marks each star that has its partner in the list; the active flag lives on the shared
        // Star objects and is read by the next loop before the lucky-star pass resets it.
        for (int i = 0; i < xiongStars.size(); i++) {
            Star star = xiongStars.get(i);
            star.setActive(false);
            if (hasPartnerIn(star, xiongStars)) {
                star.setActive(true);
                companionRelatedStars1.add(star);
            }
        }
        // Integer division counts whole pairs: 3 marked stars give 3 / 2 = 1, then 3 points; 4
        // give 6.
        int xiongDuiZhaoFen = companionRelatedStars1.size() / 2 * 3;
        int xiongTongGong = 0;
        int xiongOther = 0;
        // Unpaired stars score 2 in the analysed palace and 1 elsewhere; paired stars were already
        // scored as pairs.
        for (int i = 0; i < xiongStars.size(); i++) {
            Star star = xiongStars.get(i);
            if (!star.isActive()) {
                int startIndex = star.getIndex();
                if (analysisType == 2) {
                    new StringBuilder().append("index:").append(startIndex).append(" mingIndex:").append(getMingGongIndex())
                            .append(star.getName());
                }
                if (startIndex == getMingGongIndex()) {
                    xiongTongGong++;
                } else {
                    xiongOther++;
                }
            }
        }
        // For example 1 unpaired star here (2), 2 elsewhere (2) and one pair (3) give a total of
        // 7.
        int xiongTongGongFen = xiongTongGong * 2;
        int xiongxingTotal = xiongTongGongFen + xiongOther + xiongDuiZhaoFen;
        if (xingText.length() == 0) {
            xingText.append(getString(R.string.elrevan_plug_analysis_wu_shaxing));
        }
        resultInfo.setXiongXing(getString(R.string.elrevan_plug_analysis_xongxing, xingText));
        // 吉星 对照
        List<Star> companionRelatedStars2 = new ArrayList<Star>();
        // Resets and re-marks the active flag for the linked set; stars also in the unlucky set
        // lose the flag set above, which is why that count ran first.
        for (int i = 0; i < linkedStars.size(); i++) {
            Star star = linkedStars.get(i);
            star.setActive(false);
            if (hasPartnerIn(star, linkedStars)) {
                star.setActive(true);
                companionRelatedStars2.add(star);
            }
        }
        int jiDuiZhaoFen = companionRelatedStars2.size() / 2 * 3;
        // 吉星: 四化计算分数
        List<Star> companionList = filterLinkedStars(linkedStars);
        int companionSize = companionList.size();
        int companionFen;
        if (companionSize == 1) {
            if (companionList.get(0).getIndex() == getMingGongIndex()) {
                companionFen = 2;
            } else {
                companionFen = 1;
            }
        } else if (companionSize == 2) {
            companionFen = 3;
        } else if (companionSize == 3) {
            companionFen = 6;
        } else {
            companionFen = 0;
        }
        int jixingTongGong = 0;
        int jixingDuiZhao = 0;
        for (int i = 0; i < linkedStars.size(); i++) {
            Star star = linkedStars.get(i);
            int startIndex = star.getIndex();
            int sortOrder = star.getLevel();
            // Counts only stars whose level is not 0 or 1, whose code is not 15 and that are not
            // paired: 2 points in the analysed palace, 1 elsewhere.
            if (sortOrder != 1 && sortOrder != 0 && star.getCode() != 15 && !star.isActive()) {
                if (startIndex == getMingGongIndex()) {
                    jixingTongGong++;
                } else {
                    jixingDuiZhao++;
                }
            }
        }
        int jixingTongGongFen = jixingTongGong * 2;
        // For example 2 linked pairs (3), one single star here (2), two elsewhere (2) and one pair
        // (3) give 10.
        int jixingTotal = companionFen + jixingTongGongFen + jixingDuiZhao + jiDuiZhaoFen;
        resources.getStringArray(R.array.elrevan_plug_xingxiang);
        float jiScore = jixingTotal;
        float xiongScore = xiongxingTotal;
        // Rounds the first value from computeScore to two decimals, for example 63.456 becomes
        // 6346 / 100, then 63.46.
        float fateScore = Math.round(FateScoreUtils.computeScore(jiScore, xiongScore)[0] * 100.0F) / 100.0F;
        new StringBuilder().append("\u51f6\u661f\uff1a \u540c\u5bab\u5206\uff1a").append(xiongTongGongFen)
                .append(" \u52a0\u4f1a\u5206\uff1a").append(xiongOther).append(" \u7ec4\u5408\u5206\uff1a").append(xiongDuiZhaoFen)
                .append(" \u51f6\u661f\u603b\u5206\uff1a").append(xiongxingTotal);
        new StringBuilder().append(mingGongData.getName()).append(" \u603b\u5206\uff1a").append(jixingTotal)
                .append(" \u56db\u5316\u5206\uff1a").append(companionFen).append(" \u540c\u5bab\u5206\uff1a").append(jixingTongGongFen)
                .append(" \u5bf9\u7167\u5206:").append(jixingDuiZhao).append(" \u7ec4\u5408\u5206\uff1a").append(jiDuiZhaoFen)
                .append("\u603b\u5206\uff1a").append(fateScore);
        // 分析格局
        int geJuCount;
        // Pattern analysis runs only for the ju palace; other pages keep geJuCount 0, which later
        // makes them add the guide text themselves.
        if (analysisType == 0) {
            long start = System.currentTimeMillis();
            List<Integer> geJuIndex = new GeJuPanDuan(mingPan).getGeJuIndex(fateScore);
            List<GeJuDao.GeJuItem> geJuDatas = new GeJuDao(getActivity()).query(geJuIndex);
            geJuCount = geJuDatas.size();
            if (geJuCount != 0) {
                final String[] geJuXing = resources.getStringArray(R.array.elrevan_plug_geju);
                final SpannableStringBuilder geJuResult = new SpannableStringBuilder();
                final StringBuilder mingGeJu = new StringBuilder();
                final StringBuilder xiongGeJu = new StringBuilder();
                GeJuResult result = new GeJuResult();
                for (int i = 0; i < geJuCount; i++) {
                    GeJuDao.GeJuItem geJuItem = geJuDatas.get(i);
                    // A score of 50 or less puts the pattern in the first name list, higher scores
                    // in the second; each pattern's text is added whatever its score.
                    if (geJuItem.score <= 50) {
                        mingGeJu.append(geJuItem.name);
                        if (i != geJuCount - 1) {
                            mingGeJu.append("、");
                        }
                    } else {
                        xiongGeJu.append(geJuItem.name);
                        if (i != geJuCount - 1) {
                            xiongGeJu.append("、");
                        }
                    }
                    String heading = getString(R.string.elrevan_plug_analysis_info_data_title, geJuItem.name);
                    geJuResult.append(makeIconPrefix(resources));
                    geJuResult.append(makeColoredTitle(heading, titleColor, 16)).append("\n");
                    geJuResult.append(geJuItem.content).append("\n\n");
                }
                // 显示提示信息
                appendWarning(geJuResult, false);
                final String jiJuLabel = getString(R.string.elrevan_plug_geju_wu);
                String jiJu;
                if (mingGeJu.length() == 0) {
                    jiJu = getString(R.string.elrevan_plug_geju_jiju, jiJuLabel);
                } else {
                    jiJu = getString(R.string.elrevan_plug_geju_jiju, mingGeJu);
                }
                result.setContent(geJuResult);
                String xiongJu = xiongGeJu.length() == 0 ? getString(R.string.elrevan_plug_geju_xiong, jiJuLabel)
                        : getString(R.string.elrevan_plug_geju_xiong, xiongGeJu);
                result.setContent(geJuResult);
                result.setJiJu(jiJu);
                result.setXiongJu(xiongJu);
                // getLevelIndex must return a position inside the elrevan_plug_geju array.
                result.setTips(geJuXing[FateScoreUtils.getLevelIndex(jiScore, xiongScore)]);
                handler.obtainMessage(SHOW_GEJU_RESULT, result).sendToTarget();
            }
            if (FyLogger.isDebug) {
                for (GeJuDao.GeJuItem item : geJuDatas) {
                    new StringBuilder().append("格局类型：").append(item.type).append("\n")
                            .append("格局名：").append(item.name).append("\n")
                            .append("格局内容：").append(item.content).append("\n");
                }
            }
            long end = System.currentTimeMillis();
            new StringBuilder().append("结束，用时：").append(end - start);
        } else {
            geJuCount = 0;
        }
        resultInfo.setGongweiJixong(DaShiZhenYan.getZhonghefen(getActivity(), mingPan, mingIndex));
        // positionTips is indexed by the offset, so the zeiwei_yindao array needs an entry for
        // each offset in use.
        resultInfo.setYinDaoYu(makeColoredText(positionTips[analysisType], tipsColor));

        handler.obtainMessage(SET_MINGGONG_CONTENT, resultInfo).sendToTarget();

        onDataReady();

        linkedStars.addAll(filterUnlinkedStars(mainStars));
        linkedStars.addAll(xiongStars);

        // With useOppositePalace the roles swap: main-or-linked stars come from the opposite
        // palace and only linked stars from the analysed one.
        List<Star> analysisStars = new ArrayList<>();
        if (useOppositePalace) {
            analysisStars.addAll(filterUnlinkedMinorStars(duiList));
            analysisStars.addAll(filterLinkedStars(mingList));
        } else {
            analysisStars.addAll(filterUnlinkedMinorStars(mingList));
            analysisStars.addAll(filterLinkedStars(duiList));
        }
        analysisStars.addAll(filterLinkedStars(jiaHuiList1));
        analysisStars.addAll(filterLinkedStars(jiaHuiList2));
        // Group 6 and 7 stars from the four palaces; the label and pairing passes below walk this
        // list.
        List<Star> siHuaStars = new ArrayList<Star>();
        siHuaStars.addAll(filterSiHuaStars(mingList));
        siHuaStars.addAll(filterSiHuaStars(duiList));
        siHuaStars.addAll(filterSiHuaStars(jiaHuiList1));
        siHuaStars.addAll(filterSiHuaStars(jiaHuiList2));

        // General branch for every offset except 10 and 4, which have their own DAO-based branches
        // below.
        if (analysisType != 10 && analysisType != 4) {
            for (Star star : analysisStars) {
                int index = star.getIndex();
                String sLabel = star.getName();
                int groupIndex = star.getLevel();
                Star starRelated = star.getLinkedStar();
                if (starRelated != null && starRelated.getCode() != 31) {
                    star.setTag(star.getName() + starRelated.getName());
                }
                // Same test as formatStarLabel, except the opposite-palace label needs no main
                // star in the analysed palace.
                if (index != mingIndex && (!useOppositePalace || index != getPartnerIndex() || groupIndex != 1 && groupIndex != 0)) {
                    if (index == getPartnerIndex()) {
                        sLabel = getString(R.string.elrevan_plug_analysis_duizhao, sLabel);
                    } else if (index == getLeftJiaHuiIndex() || index == getRightJiaHuiIndex()) {
                        sLabel = getString(R.string.elrevan_plug_analysis_jiahui, sLabel);
                    }
                } else {
                    sLabel = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, sLabel, mingGongName);
                }
                // Only stars treated as in the analysed palace get a StarAnalysisDao entry, keyed
                // by offset, the contact's gender and star code.
                if (index == mingIndex || useOppositePalace && index == getPartnerIndex() && (groupIndex == 1 || groupIndex == 0)) {
                    String result = dao.query(analysisType, contact.getGender(), String.valueOf(star.getCode()));
                    if (TextUtils.isEmpty(result)) {
                        // An empty result skips the rest of this iteration, including the
                        // linked-star extras below.
                        continue;
                    }
                    String label = getString(R.string.elrevan_plug_analysis_info_data_title, sLabel);
                    mingGongContent.append(makeIconPrefix(getResources()));
                    mingGongContent.append(makeColoredTitle(label, titleColor, 16));
                    mingGongContent.append("\n");
                    appendParagraph(mingGongContent, result);
                }
                if (starRelated != null) {
                    appendStarExtras(star, analysisType, mingGongContent, mingGongData);
                }
            }

            final List<Star> duizhaoList = new ArrayList<Star>();
            // Since this list only holds group 6 or 7 stars, every star without a partner reaches
            // the DAO query.
            for (Star star : siHuaStars) {
                int groupIndex = star.getLevel();
                int group = star.getGroup();
                String starLabel = formatStarLabel(star, mingList, mingGongName);
                if (hasPartnerIn(star, siHuaStars)) {
                    addStarIfNoConflict(duizhaoList, star, starLabel);
                } else if (group == 6 || group == 7 || groupIndex == 1 || groupIndex == 0) {
                    String result = dao.query(analysisType, contact.getGender(), String.valueOf(star.getCode()));
                    if (TextUtils.isEmpty(result)) {
                        continue;
                    }
                    String heading = getString(R.string.elrevan_plug_analysis_info_data_title, starLabel);
                    content.append(makeIconPrefix(getResources()));
                    content.append(makeColoredTitle(heading, titleColor, 16));
                    content.append("\n");
                    content.append(result);
                    content.append("\n\n");
                }
                // Writes the combined "partner、star" section when the second star of a pair
                // arrives and its partner is already in duizhaoList.
                for (Star star1 : duizhaoList) {
                    if (star1.getPairCode() == star.getCode()) {
                        String result = dao.query(analysisType, contact.getGender(), String.valueOf(star.getCode()));
                        if (!TextUtils.isEmpty(result)) {
                            starLabel = star1.getTag() + "、" + starLabel;
                            String heading = getString(R.string.elrevan_plug_analysis_info_data_title, starLabel);
                            content.append(makeIconPrefix(getResources()));
                            content.append(makeColoredTitle(heading, titleColor, 16));
                            content.append("\n");
                            appendParagraph(content, result);
                        }
                    }
                }
            }
            // Pages without patterns add the guide text, except offsets 8 and 2, which get extra
            // sections posted below.
            if (geJuCount == 0) {
                if (analysisType != 8 && analysisType != 2) {
                    appendWarning(content, false);
                }
            }
            handler.obtainMessage(BIND_VIEWS, content).sendToTarget();
        }
        // Closed before the offset 10 and 4 branches, which use their own DAOs.
        dao.close();
        if (analysisType == 0) {
            // Uses the chart's own life-palace index, not mingIndex, so every ju-palace page shows
            // the same relation text.
            final int dlt = mingPan.getJuNumber() - mingPan.getMingGongIndex();
            final int relationIndex = dlt < 0 ? dlt + 12 : dlt;
            String relationText = new PalaceRelationDao(getActivity()).query(relationIndex);
            if (!TextUtils.isEmpty(relationText)) {
                final MingPan mingPan = this.mingPan;
                final GongData lifePalaceData = mingPan.getGong(mingPan.getMingGongIndex());
                mingGongContent.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_data_dot, lifePalaceData.getName()), detailTextColor));
                mingGongContent.append(relationText).append("\n\n");
            }
        }

        // Offset 10 builds its text from PairingDao through appendStarDetails instead of
        // StarAnalysisDao.
        if (analysisType == 10) {
            final PairingDao pairingDao = new PairingDao(getActivity());
            for (Star star : analysisStars) {
                Star starRelated = star.getLinkedStar();
                int index = star.getIndex();
                if (starRelated != null) {
                    star.setTag(star.getName() + starRelated.getName());
                }
                // Unlike the general branch, any star in the opposite palace counts when
                // useOppositePalace is set, without the level 0 or 1 test.
                if (index == getMingGongIndex() || useOppositePalace && index == getPartnerIndex()) {
                    String sLabel = formatStarLabel(star, mingList, mingGongName);
                    mingGongContent.append(makeIconPrefix(resources));
                    mingGongContent.append(makeColoredTitle(getString(R.string.elrevan_plug_analysis_info_data_title, sLabel), titleColor, 16));
                    mingGongContent.append("\n");
                    appendStarDetails(mainStars, pairingDao, lookupMainStarGong, mingGongContent, mainStarIds, star.getCode());
                }
                if (star.getLinkedStar() != null) {
                    appendStarExtras(star, analysisType, mingGongContent, mingGongData);
                }
            }
            // With exactly two main stars a combined entry is added by querying both ids at once.
            if (mainStarIds.length == 2) {
                appendStarDetails(mainStars, pairingDao, lookupMainStarGong, mingGongContent, mainStarIds, mainStarIds);
            }
            handler.obtainMessage(SET_PAIR_INFO_CONTENT, mingGongContent).sendToTarget();

            final List<Star> duizhaoList = new ArrayList<Star>();
            for (Star star : siHuaStars) {
                int group = star.getGroup();
                int sortOrder = star.getLevel();
                String sLabel = formatStarLabel(star, mingList, mingGongName);
                if (hasPartnerIn(star, siHuaStars)) {
                    addStarIfNoConflict(duizhaoList, star, sLabel);
                } else if (group == 6 || group == 7 || sortOrder == 1 || sortOrder == 0) {
                    String sStarTitle = getString(R.string.elrevan_plug_analysis_info_data_title, sLabel);
                    content.append(makeIconPrefix(resources));
                    sLabel = getString(R.string.elrevan_plug_analysis_info_data_title, sStarTitle);
                    content.append(makeColoredTitle(sLabel, titleColor, 16));
                    content.append("\n");
                    appendStarDetails(mainStars, pairingDao, lookupMainStarGong, content, mainStarIds, star.getCode());
                }
                for (Star starRelated2 : duizhaoList) {
                    if (starRelated2.getPairCode() != star.getCode()) {
                        continue;
                    }
                    String starName = starRelated2.getTag() + "、" + sLabel;
                    String sStarTitle = getString(R.string.elrevan_plug_analysis_info_data_title, starName);
                    content.append(makeIconPrefix(resources));
                    sLabel = getString(R.string.elrevan_plug_analysis_info_data_title, sStarTitle);
                    content.append(makeColoredTitle(sLabel, titleColor, 16));
                    content.append("\n");
                    appendStarDetails(mainStars, pairingDao, lookupMainStarGong, content, mainStarIds, star.getCode());
                }
            }
            appendWarning(content, false);
            handler.obtainMessage(BIND_VIEWS, content).sendToTarget();
        }

        // Offset 4 uses WealthDao with category 1 for the analysed palace, then builds two more
        // palace groups with categories 3 and 2.
        if (analysisType == 4) {
            final WealthDao wealthDao = new WealthDao(getActivity());
            for (Star star : analysisStars) {
                Star starRelated = star.getLinkedStar();
                int index = star.getIndex();
                if (starRelated != null) {
                    star.setTag(star.getName() + starRelated.getName());
                }
                if (index == getMingGongIndex() || useOppositePalace && index == getPartnerIndex()) {
                    String sLabel = formatStarLabel(star, mingList, mingGongName);
                    mingGongContent.append(makeIconPrefix(resources));
                    mingGongContent.append(makeColoredTitle(getString(R.string.elrevan_plug_analysis_info_data_title, sLabel), titleColor, 16));
                    mingGongContent.append("\n");
                    // The star code is boxed as one Integer, so the single-id overload of query
                    // runs.
                    mingGongContent.append(wealthDao.query(1, Integer.valueOf(star.getCode())).getContent());
                    mingGongContent.append("\n\n");
                }
                if (star.getLinkedStar() == null) {
                    continue;
                }
                appendStarExtras(star, analysisType, mingGongContent, mingGongData);
            }
            if (mainStarIds.length == 2) {
                mingGongContent.append(makeIconPrefix(resources));
                WealthDao.WealthItem item = wealthDao.query(1, mainStarIds);
                mingGongContent.append(makeColoredTitle(getString(R.string.elrevan_plug_analysis_info_data_title, item.getTitle()), titleColor, 16));
                mingGongContent.append("\n");
                mingGongContent.append(item.getContent());
                mingGongContent.append("\n\n");
            }
            handler.obtainMessage(SET_ANALYSIS_INFO_CONTENT, mingGongContent).sendToTarget();

            final List<Star> duizhaoList = new ArrayList<Star>();
            for (Star star : siHuaStars) {
                int group = star.getGroup();
                int sortOrder = star.getLevel();
                String sLabel = formatStarLabel(star, mingList, mingGongName);
                if (hasPartnerIn(star, siHuaStars)) {
                    addStarIfNoConflict(duizhaoList, star, sLabel);
                } else if ((group == 6 || group == 7) && sortOrder != 1 && sortOrder != 0) {
                    String sStarTitle = getString(R.string.elrevan_plug_analysis_info_data_title, sLabel);
                    content.append(makeIconPrefix(resources));
                    sLabel = getString(R.string.elrevan_plug_analysis_info_data_title, sStarTitle);
                    content.append(makeColoredTitle(sLabel, titleColor, 16));
                    content.append("\n");
                    content.append(wealthDao.query(1, Integer.valueOf(star.getCode())).getContent());
                    content.append("\n\n");
                }
                for (Star starRelated2 : duizhaoList) {
                    if (starRelated2.getPairCode() != star.getCode()) {
                        continue;
                    }
                    String starName = starRelated2.getTag() + "、" + sLabel;
                    String sStarTitle = getString(R.string.elrevan_plug_analysis_info_data_title, starName);
                    content.append(makeIconPrefix(resources));
                    sLabel = getString(R.string.elrevan_plug_analysis_info_data_title, sStarTitle);
                    content.append(makeColoredTitle(sLabel, titleColor, 16));
                    content.append("\n");
                    content.append(wealthDao.query(1, Integer.valueOf(star.getCode())).getContent());
                    content.append("\n\n");
                }
            }
            if (geJuCount == 0) {
                if (analysisType != 8 && analysisType != 2) {
                    appendWarning(content, false);
                }
            }
            handler.obtainMessage(BIND_VIEWS, content).sendToTarget();

            // 以加会宫为起点的三方四正
            final List<Star> fuJiStars = new ArrayList<>();
            final List<Star> fuJiCombinedStars = new ArrayList<Star>();
            // Offset of the right side palace from the ju palace, used as the start of a new group
            // of four palaces: itself, +6, +4 and -4.
            final int fuJiIndex = getPalaceOffset(mingPan.getJuNumber(), jiaHuiGongData2.getNumber());
            final int fuJiDuiIndex = MingPanAdapter.wrapIndex(fuJiIndex + 6);
            final int fuJiJiaIndex1 = MingPanAdapter.wrapIndex(fuJiIndex + 4);
            final int fuJiJiaIndex2 = MingPanAdapter.wrapIndex(fuJiIndex - 4);
            final GongData fuJiDuiGong = mingPan.getGong(fuJiDuiIndex);
            final GongData fuJiJiaGong1 = mingPan.getGong(fuJiJiaIndex1);
            final GongData fuJiJiaGong2 = mingPan.getGong(fuJiJiaIndex2);
            new StringBuilder().append("jiahui2").append(jiaHuiGongData2.getName()).append(" \u5bf9\u7167\uff1a").append(fuJiDuiGong.getName())
                    .append(" jiahui:").append(fuJiJiaGong1.getName()).append(" jiahu2").append(fuJiJiaGong2.getName());
            List<Star> fuJiMainStars = filterMainStars(jiaHuiGongData2.getStars());
            List<Star> fuJiMainCopy = new ArrayList<Star>();
            fuJiMainCopy.addAll(fuJiMainStars);
            // Same fallback rule as the analysed palace: no main star there means the opposite
            // palace supplies them.
            if (fuJiMainStars.isEmpty()) {
                fuJiStars.addAll(filterUnlinkedMinorStars(fuJiDuiGong.getStars()));
                fuJiStars.addAll(filterLinkedStars(jiaHuiGongData2.getStars()));
            } else {
                fuJiStars.addAll(filterUnlinkedMinorStars(jiaHuiGongData2.getStars()));
                fuJiStars.addAll(filterLinkedStars(fuJiDuiGong.getStars()));
            }
            fuJiStars.addAll(filterLinkedStars(fuJiJiaGong1.getStars()));
            fuJiStars.addAll(filterLinkedStars(fuJiJiaGong2.getStars()));
            fuJiCombinedStars.addAll(collectCombinedStars(jiaHuiGongData2.getStars()));
            fuJiCombinedStars.addAll(collectCombinedStars(fuJiJiaGong1.getStars()));
            fuJiCombinedStars.addAll(collectCombinedStars(fuJiJiaGong2.getStars()));
            fuJiCombinedStars.addAll(collectCombinedStars(fuJiDuiGong.getStars()));
            final SpannableStringBuilder fuJiMainContent = new SpannableStringBuilder();
            final SpannableStringBuilder fuJiSiHuaContent = new SpannableStringBuilder();
            final List<SectionPair> fuJiSections = new ArrayList<>();
            for (Star star : fuJiStars) {
                Star starRelated = star.getLinkedStar();
                int index = star.getIndex();
                int sortOrder = star.getLevel();
                if (starRelated != null) {
                    star.setTag(star.getName() + starRelated.getName());
                }
                // Stars in this palace, or in its opposite when it has no main star, that have
                // level 0 or 1 get a WealthDao category 3 entry.
                if ((index == jiaHuiGongData2.getIndex() || fuJiMainCopy.isEmpty() && index == fuJiDuiGong.getIndex())
                        && (sortOrder == 1 || sortOrder == 0)) {
                    // Both assignments write the menuTitle field, not a local.
                    menuTitle = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, star.getName(), jiaHuiGongData2.getName());
                    fuJiMainContent.append(makeIconPrefix(resources));
                    fuJiMainContent.append(makeColoredTitle(menuTitle = getString(R.string.elrevan_plug_analysis_info_data_title, menuTitle), titleColor, 16));
                    fuJiMainContent.append("\n");
                    fuJiMainContent.append(wealthDao.query(3, Integer.valueOf(star.getCode())).getContent());
                    fuJiMainContent.append("\n\n");
                }
                if (star.getLinkedStar() != null) {
                    // Passes the star's palace number in the second slot instead of an offset.
                    appendStarExtras(star, mingPan.getGong(star.getIndex()).getNumber(), fuJiMainContent, mingGongData);
                }
            }
            final List<Star> fuJiDuizhaoList = new ArrayList<Star>();
            for (Star star : fuJiCombinedStars) {
                int group = star.getGroup();
                int sortOrder = star.getLevel();
                int index = star.getIndex();
                String sLabel = star.getName();
                // Labels mirror formatStarLabel, but relative to this palace group.
                if (index != jiaHuiGongData2.getIndex() && (!fuJiMainCopy.isEmpty() || index != fuJiDuiIndex)) {
                    if (index == fuJiDuiIndex) {
                        sLabel = getString(R.string.elrevan_plug_analysis_duizhao, sLabel);
                    } else if (index == fuJiJiaIndex1 || index == fuJiJiaIndex2) {
                        sLabel = getString(R.string.elrevan_plug_analysis_jiahui, sLabel);
                    }
                } else {
                    sLabel = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, sLabel, jiaHuiGongData2.getName());
                }
                if (hasPartnerIn(star, fuJiCombinedStars)) {
                    addStarIfNoConflict(fuJiDuizhaoList, star, sLabel);
                } else if ((group == 6 || group == 7) && sortOrder != 1 && sortOrder != 0) {
                    fuJiSiHuaContent.append(makeIconPrefix(resources));
                    fuJiSiHuaContent.append(makeColoredTitle(sLabel, titleColor, 16));
                    fuJiSiHuaContent.append("\n");
                    fuJiSiHuaContent.append(wealthDao.query(3, Integer.valueOf(star.getCode())).getContent());
                    fuJiSiHuaContent.append("\n\n");
                }
                for (Star duizhao : fuJiDuizhaoList) {
                    if (duizhao.getPairCode() == star.getCode()) {
                        sLabel = duizhao.getTag() + "、" + sLabel;
                        fuJiSiHuaContent.append(makeIconPrefix(resources));
                        fuJiSiHuaContent.append(makeColoredTitle(sLabel, titleColor, 16));
                        fuJiSiHuaContent.append("\n");
                        fuJiSiHuaContent.append(wealthDao.query(3, Integer.valueOf(star.getCode())).getContent());
                        fuJiSiHuaContent.append("\n\n");
                    }
                }
            }
            fuJiSections.add(new SectionPair(fuJiMainContent, fuJiSiHuaContent));

            // 以局数加三的宫位为起点的三方四正
            final SpannableStringBuilder tianMainContent = new SpannableStringBuilder();
            final SpannableStringBuilder tianSiHuaContent = new SpannableStringBuilder();
            // The group starts at ju number + 3, wrapped; for example ju 10 gives 13, then 1, with
            // opposite 7 and side palaces 5 and 9.
            final int tianZaiIndex = mingPan.getJuNumber() + 3;
            new StringBuilder().append("tianZaiIndex:").append(tianZaiIndex);
            final GongData tianMingData = mingPan.getGong(MingPanAdapter.wrapIndex(tianZaiIndex));
            final int tianDuiIndex = MingPanAdapter.wrapIndex(tianZaiIndex + 6);
            final int tianJiaIndex1 = MingPanAdapter.wrapIndex(tianZaiIndex + 4);
            final int tianJiaIndex2 = MingPanAdapter.wrapIndex(tianZaiIndex - 4);
            final GongData tianDuiGong = mingPan.getGong(tianDuiIndex);
            final GongData tianJiaGong1 = mingPan.getGong(tianJiaIndex1);
            final GongData tianJiaGong2 = mingPan.getGong(tianJiaIndex2);
            new StringBuilder().append("tianMingData").append(tianMingData.getName());
            final List<Star> tianMainStars = filterMainStars(tianMingData.getStars());
            final List<Star> tianStars = new ArrayList<Star>();
            final List<Star> tianCombinedStars = new ArrayList<Star>();
            boolean useTianOpposite;
            if (tianMainStars.isEmpty()) {
                tianStars.addAll(filterUnlinkedMinorStars(tianDuiGong.getStars()));
                tianStars.addAll(filterLinkedStars(tianMingData.getStars()));
                useTianOpposite = true;
            } else {
                tianStars.addAll(filterUnlinkedMinorStars(tianMingData.getStars()));
                tianStars.addAll(filterLinkedStars(tianDuiGong.getStars()));
                useTianOpposite = false;
            }
            tianStars.addAll(filterLinkedStars(tianJiaGong1.getStars()));
            tianStars.addAll(filterLinkedStars(tianJiaGong2.getStars()));
            tianCombinedStars.addAll(collectCombinedStars(tianMingData.getStars()));
            tianCombinedStars.addAll(collectCombinedStars(tianDuiGong.getStars()));
            tianCombinedStars.addAll(collectCombinedStars(tianJiaGong1.getStars()));
            tianCombinedStars.addAll(collectCombinedStars(tianJiaGong2.getStars()));
            for (Star star : tianStars) {
                Star starRelated = star.getLinkedStar();
                int index = star.getIndex();
                int sortOrder = star.getLevel();
                if (starRelated != null) {
                    star.setTag(star.getName() + starRelated.getName());
                }
                // Any star in the start palace matches; an opposite-palace star matches only with
                // level 0 or 1 and when the start palace has no main star.
                if (index == MingPanAdapter.wrapIndex(tianZaiIndex) || useTianOpposite && index == tianDuiGong.getIndex() && (sortOrder == 1 || sortOrder == 0)) {
                    final String stitle = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, star.getName(), tianMingData.getName());
                    tianMainContent.append(makeIconPrefix(resources));
                    tianMainContent.append(makeColoredTitle(getString(R.string.elrevan_plug_analysis_info_data_title, stitle), titleColor, 16));
                    tianMainContent.append("\n");
                    tianMainContent.append(wealthDao.query(2, Integer.valueOf(star.getCode())).getContent());
                    tianMainContent.append("\n\n");
                }
                if (star.getLinkedStar() != null) {
                    GongData starGong = mingPan.getGong(star.getIndex());
                    appendStarExtras(star, starGong.getNumber(), tianMainContent, starGong);
                }
            }
            Integer[] tianMainStarIds = getStarIds(tianMainStars);
            // Two main stars in the start palace give a combined category 2 entry, as for the
            // analysed palace.
            if (tianMainStarIds.length == 2) {
                WealthDao.WealthItem item = wealthDao.query(2, tianMainStarIds);
                tianMainContent.append(makeIconPrefix(resources));
                tianMainContent.append(makeColoredTitle(getString(R.string.elrevan_plug_analysis_info_data_title, item.getTitle()), titleColor, 16));
                tianMainContent.append("\n");
                tianMainContent.append(item.getContent());
                tianMainContent.append("\n\n");
            }
            final List<Star> tianDuizhaoList = new ArrayList<Star>();
            for (Star star : tianCombinedStars) {
                int group = star.getGroup();
                int sortOrder = star.getLevel();
                String sLabel = star.getName();
                int index = star.getIndex();
                if (index != MingPanAdapter.wrapIndex(tianZaiIndex) && (!useTianOpposite || index != tianDuiIndex)) {
                    if (index == tianDuiIndex) {
                        sLabel = getString(R.string.elrevan_plug_analysis_duizhao, sLabel);
                    } else if (index == tianJiaIndex1 || index == tianJiaIndex2) {
                        sLabel = getString(R.string.elrevan_plug_analysis_jiahui, sLabel);
                    }
                } else {
                    sLabel = getString(R.string.elrevan_plug_analysis_info_title_in_minggong, sLabel, tianMingData.getName());
                }
                if (hasPartnerIn(star, tianCombinedStars)) {
                    addStarIfNoConflict(tianDuizhaoList, star, sLabel);
                } else if ((group == 6 || group == 7) && sortOrder != 1 && sortOrder != 0) {
                    tianSiHuaContent.append(makeIconPrefix(resources));
                    tianSiHuaContent.append(makeColoredTitle(sLabel, titleColor, 16));
                    tianSiHuaContent.append("\n");
                    tianSiHuaContent.append(wealthDao.query(2, Integer.valueOf(star.getCode())).getContent());
                    tianSiHuaContent.append("\n\n");
                }
                for (Star duizhao : tianDuizhaoList) {
                    if (duizhao.getPairCode() != star.getCode()) {
                        continue;
                    }
                    String stitle = duizhao.getTag() + "、" + sLabel;
                    String stitle2 = getString(R.string.elrevan_plug_analysis_info_data_title, stitle);
                    tianSiHuaContent.append(makeIconPrefix(resources));
                    sLabel = getString(R.string.elrevan_plug_analysis_info_data_title, stitle2);
                    tianSiHuaContent.append(makeColoredTitle(sLabel, titleColor, 16));
                    tianSiHuaContent.append("\n");
                    tianSiHuaContent.append(wealthDao.query(2, Integer.valueOf(star.getCode())).getContent());
                    tianSiHuaContent.append("\n\n");
                }
            }
        }

        // The life-palace text goes out here for every offset except 10 and 4, which posted theirs
        // inside their branches.
        if (analysisType != 10 && analysisType != 4) {
            handler.obtainMessage(SET_ANALYSIS_INFO_CONTENT, mingGongContent).sendToTarget();
        }
        new StringBuilder().append("pingjia gong_position2: ").append(analysisType);
        // Offset 2 asks the main thread to add the couple section; handleMessage adds it only when
        // unlocked.
        if (analysisType == 2) {
            handler.sendEmptyMessage(SET_ANALYSIS_INFO_FENXI);
        }
        // Offset 8 sends the main stars and the palace's own index in arg1 for the shiyue section.
        if (analysisType == 8) {
            final Message msg = handler.obtainMessage(SET_MINGGONG_SHIYUE_FENXI, mainStars);
            msg.arg1 = mingGongData.getIndex();
            msg.sendToTarget();
        }
    }

    /**
     * Four items in a fixed order: the analysed palace with no icon (-1), its opposite, then
     * mingIndex - 4 and + 4. SHOW_JU_VIEW reads items 0..3, so the list must keep at least four
     * entries.
     */
    public final List<PalaceItem> buildDuiZhaoItems() {
        int palaceIndex = this.mingIndex;
        int duizhaoIndex = MingPanAdapter.wrapIndex(palaceIndex + 6);
        int otherIndex = MingPanAdapter.wrapIndex(this.mingIndex - 4);
        int otherIndex2 = MingPanAdapter.wrapIndex(this.mingIndex + 4);
        new StringBuilder().append("duizhaoid:").append(palaceIndex);
        List<PalaceItem> items = new ArrayList<>();
        items.add(new PalaceItem(palaceIndex, -1));
        items.add(new PalaceItem(duizhaoIndex, R.drawable.elrevan_mingshu_gongwei_zhao));
        items.add(new PalaceItem(otherIndex, R.drawable.elrevan_mingshu_gongwei_hui));
        items.add(new PalaceItem(otherIndex2, R.drawable.elrevan_mingshu_gongwei_hui));
        return items;
    }

    /**
     * Needs the menu array to have an entry at index + 1, and at index - 1 when index is above 0.
     */
    public void setPageIndex(final int index) {
        currentIndex = index;
        if (prevButton != null && nextButton != null) {
            if (index == 0) {
                prevButton.setVisibility(View.GONE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
                prevButton.setText("<" + getResources().getStringArray(R.array.elrevan_plug_mingpan_menu_analysis_right)[index - 1]);
            }
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(getResources().getStringArray(R.array.elrevan_plug_mingpan_menu_analysis_right)[index + 1] + ">");
        }
    }

    public final void addFuQiSection() {
        getString(R.string.elrevan_plug_analysis_info_tips);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.elrevan_plug_result_item_one, null);
        final LinearLayout otherContainer = (LinearLayout) getView(R.id.elrevan_plug_other_contair);
        otherContainer.setVisibility(View.VISIBLE);
        final TextView titleTxt = (TextView) view.findViewById(R.id.elrevan_plug_title_1);
        final TextView informationTxt = (TextView) view.findViewById(R.id.analysis_info_data_txt);
        informationTxt.setMovementMethod(LinkMovementMethod.getInstance());
        titleTxt.setText(R.string.elrevan_plug_fuqi_fenxi);

        final MingPan mingPan = this.mingPan;
        // Uses the palace at the ju number as an index, falling back to the palace six steps on
        // when it has no main star.
        List<Star> stars = filterMainStars(mingPan.getGong(mingPan.getJuNumber()).getStars());
        if (stars.isEmpty()) {
            final int duizhaoIndex = MingPanAdapter.wrapIndex(this.mingPan.getJuNumber() + 6);
            stars = filterMainStars(this.mingPan.getGong(duizhaoIndex).getStars());
        }

        List<String> starids = new ArrayList<String>();
        for (Star star : stars) {
            starids.add(String.valueOf(star.getCode()));
        }

        Iterator<FuQiDao.FuQiItem> iterator = new FuQiDao(getActivity()).query(starids).iterator();
        SpannableStringBuilder content = new SpannableStringBuilder();
        Resources resources = getResources();
        while (iterator.hasNext()) {
            FuQiDao.FuQiItem item = iterator.next();
            content.append(makeIconPrefix(resources));
            content.append(makeColoredTitle(item.getTitle(), titleColor, 16));
            content.append("\n");
            content.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_title_aiqingguan), detailTextColor));
            appendParagraph(content, item.getLoveView());

            // The star's level in the chart picks the text: 0 or 1 gives the main text, anything
            // else the minor text.
            int position = this.mingPan.getStar(item.getStarCode()).getSortOrder();
            if (position != 0 && position != 1) {
                content.append(item.getMinorText());
                content.append("\n\n");
            } else {
                content.append(item.getMainText());
                content.append("\n\n");
            }

            content.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_title_jianyi), detailTextColor));
            appendParagraph(content, item.getAdvice());

            content.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_title_duixiang), detailTextColor));
            appendParagraph(content, item.getPartner());

            // The guide text follows only the last item; with no items the view is added with just
            // its title.
            if (!iterator.hasNext()) {
                appendWarning(content, false);
            }
        }

        informationTxt.setText(content);
        otherContainer.addView(view);
    }

    /**
     * Must run before anything reads starMap; onCreate calls it once.
     */
    public final void initStarMap() {
        starMap = new HashMap<>();
        Resources resources = getResources();
        final String[] base = resources.getStringArray(R.array.elrevan_plug_xuetang_child_base);
        final String[] mainStars = resources.getStringArray(R.array.elrevan_plug_xuetang_child_zhuxing);
        final String[] vassalStar = resources.getStringArray(R.array.elrevan_plug_xuetang_child_fuxing);
        final String[] adjuvantStars = resources.getStringArray(R.array.elrevan_plug_xuetang_child_yixing);

        putStarEntries(base, 0);
        // The two base names are removed before the other arrays are loaded, so a later array
        // holding the same name adds it back. base needs at least 18 entries.
        starMap.remove(base[14]);
        starMap.remove(base[17]);
        putStarEntries(mainStars, 1);
        putStarEntries(vassalStar, 2);
        putStarEntries(adjuvantStars, 3);
    }

    /**
     * Queries ShiYueDao by star codes and palace index and adds one result view below the page.
     */
    public final void addShiYueSection(final List<Star> stars, final int gongIndex) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final List<String> strIds = getStarIdStrings(stars);
        final List<ShiYueDao.ShiYueItem> items = new ShiYueDao(getActivity()).query(strIds, String.valueOf(gongIndex));
        Iterator<ShiYueDao.ShiYueItem> iterator = items.iterator();

        LinearLayout container = (LinearLayout) getView(R.id.elrevan_plug_other_contair);
        View layout = (LinearLayout) inflater.inflate(R.layout.elrevan_plug_result_item_one, null);
        container.setVisibility(View.VISIBLE);
        layout.findViewById(R.id.elrevan_plug_tips_view).setVisibility(View.GONE);
        ((TextView) layout.findViewById(R.id.elrevan_plug_title_1)).setText(R.string.elrevan_plug_shiyue_fenxi);
        TextView content = (TextView) layout.findViewById(R.id.analysis_info_data_txt);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        while (iterator.hasNext()) {
            ShiYueDao.ShiYueItem item2 = iterator.next();
            builder.append(makeIconPrefix(getResources()));
            builder.append(makeColoredTitle(item2.getTitle(), titleColor, 16)).append("\n");
            builder.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_title_juese), tipsColor));
            builder.append(item2.getRole());
            builder.append("\n");
            builder.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_title_zhiye), tipsColor));
            builder.append(item2.getCareer());
            builder.append("\n\n");

            builder.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_title_zongping), tipsColor));
            builder.append(item2.getSummary());
            builder.append("\n\n");

            builder.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_title_jianyi), tipsColor));
            builder.append(item2.getAdvice());
            builder.append("\n\n");

            // The secret text comes from the first item but is written once after the last; an
            // empty result list adds no text.
            if (!iterator.hasNext()) {
                String mijue = items.get(0).getSecret();
                if (mijue != null) {
                    builder.append(makeColoredText(getString(R.string.elrevan_plug_analysis_mijui), tipsColor));
                    builder.append(mijue);
                    builder.append("\n\n");
                }
                appendWarning(builder, false);
            }
        }
        content.setText(builder);
        container.addView(layout);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if currentIndex is above 12.
     */
    @Override
    public String getFragmentName() {
        return tabNames[currentIndex];
    }

    /**
     * sortOrder carries whatever the caller passes: the page offset, or a palace number for the
     * extra palace groups. The linked star's code picks the DAO: 28, 29 or 30; other codes add
     * nothing.
     */
    public void appendStarExtras(final Star star, final int sortOrder, final SpannableStringBuilder content, final GongData gongData) {
        final Star starRelated = star.getLinkedStar();
        final int areaIndex = starRelated.getCode();

        // Copies the star's tag to the linked star, then adds the linked name when the tag does
        // not already contain it, so the heading names both.
        starRelated.setTag(star.getTag());
        final String xStr = star.getTag();
        final String yStr = starRelated.getTag();
        final String nameStr = starRelated.getName();
        if (yStr != null && nameStr != null && !yStr.contains(nameStr)) {
            starRelated.setTag(xStr + nameStr);
        }
        if (areaIndex == 28) {
            final String result = new Code28StarDao(getActivity()).query(sortOrder, String.valueOf(star.getCode()));
            if (!TextUtils.isEmpty(result)) {
                final String heading = getString(R.string.elrevan_plug_analysis_info_data_title, starRelated.getTag());
                content.append(makeIconPrefix(getResources()));
                content.append(makeColoredTitle(heading, titleColor, 16));
                content.append("\n");
                appendParagraph(content, result);
            }
        }
        if (areaIndex == 29) {
            final String result = new Code29StarDao(getActivity()).query(sortOrder, String.valueOf(star.getCode()));
            if (!TextUtils.isEmpty(result)) {
                final String heading = getString(R.string.elrevan_plug_analysis_info_data_title, starRelated.getTag());
                content.append(makeIconPrefix(getResources()));
                content.append(makeColoredTitle(heading, titleColor, 16));
                content.append("\n");
                appendParagraph(content, result);
            }
        }
        if (areaIndex == 30) {
            // Code 30 entries also depend on the start age of the palace passed in gongData.
            final String result = new Code30StarDao(getActivity()).query(sortOrder, String.valueOf(star.getCode()), gongData.getStartAge());
            if (!TextUtils.isEmpty(result)) {
                content.append(makeIconPrefix(getResources()));
                content.append(makeColoredTitle(getString(R.string.elrevan_plug_analysis_info_data_title, starRelated.getTag()), titleColor, 16));
                content.append("\n");
                appendParagraph(content, result);
            }
        }
    }

    /**
     * Maps the offset to a reported item type: 4 gives 5, 5 gives 6, 8 gives 10, and 1 or any
     * other offset gives 2.
     */
    public final void trackLifeLuckDetail() {
        int itemType = 2;
        if (analysisType != 1) {
            if (analysisType == 4) {
                itemType = 5;
            } else if (analysisType == 5) {
                itemType = 6;
            } else if (analysisType == 8) {
                itemType = 10;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_type", "" + itemType);
        Analytics.logEvent(getContext(), "V540_life_luck_detail", bundle);
    }

    public final void appendParagraph(final SpannableStringBuilder content, final String pragraph) {
        // The pattern matches a literal backslash followed by n and the replacement is an escaped
        // newline, so stored text such as "a\nb" becomes two real lines. A null paragraph throws
        // NullPointerException.
        final String _pragraph = pragraph.replaceAll("\\\\n", "\\\n");
        content.append(new SpannableString(_pragraph));
        content.append("\n\n");
    }

    /**
     * Fills the page from the server bean; with no bean nothing is bound and the views keep their
     * layout text.
     */
    public final void bindResultViews() {
        if (detailBean == null) {
            return;
        }
        String yunCheng = detailBean.getYun_cheng_title();
        yunChengTitleView.setText(yunCheng);
        final String gongweiTxt = detailBean.getPart_midle().getGong_wei();
        if (gongweiTxt != null) {
            gongWeiView.setText(gongweiTxt);
        }
        final String zhuXingTxt = detailBean.getPart_midle().getZhu_xing();
        zhuXingView.setText(zhuXingTxt);
        final String jiXingTxt = detailBean.getPart_midle().getJi_xing();
        jiXingView.setText(jiXingTxt);
        final String xiongXingTxt = detailBean.getPart_midle().getXiong_xing();
        xiongXingView.setText(xiongXingTxt);
        final String gongWeiJiXiongTxt = detailBean.getPart_midle().getGong_wei_ji_xiong();
        gongWeiJiXiongView.setText(gongWeiJiXiongTxt);
        final String yinDaoText = detailBean.getPart_midle().getYin_dao();
        yinDaoView.setText(yinDaoText);

        final List<ElreVanMingPanDetailBean.MingPanFenXiBean> datas = detailBean.getMing_pan_fen_xi();

        SpannableStringBuilder fenXiContent = new SpannableStringBuilder();
        SpannableStringBuilder yxContent = new SpannableStringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            // Sections whose title contains the good or bad impression label go to the second text
            // view, all others to the main one.
            final String menuName = datas.get(i).getTitle();
            if (!menuName.contains(getResources().getString(R.string.elrevan_good_yinxiang))
                    && !menuName.contains(getResources().getString(R.string.elrevan_bad_yinxiang))) {
                appendFenXiSections(datas.get(i).getFen_xi(), fenXiContent);
            } else {
                appendFenXiSections(datas.get(i).getFen_xi(), yxContent);
            }
        }
        // Pages 0, 2, 3 and 8 get no guide text here; the true flag keeps appendWarning from
        // scheduling a pay view.
        if (menuPosition != 0 && menuPosition != 2 && menuPosition != 3 && menuPosition != 8) {
            appendWarning(yxContent, true);
        }
        dataTextView.setText(fenXiContent);
        resultPart2View.setText(yxContent);
        yingxiangTitleView.setText(subTitles[1]);
    }

    /**
     * Results from the loader are applied only while the fragment is added and attached; either
     * way the message is reported handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (isAdded() && !isDetached()) {
            switch (msg.what) {
                case BIND_VIEWS:
                case SET_MINGGONG_CONTENT:
                    // 这两类消息不做处理
                    break;
                // The two full-width spaces indent the first line of the tip text.
                case BIND_TIPS:
                    tipsView.setText("　　" + msg.obj.toString());
                    break;
                // arg1 carries the palace index set by buildResults for offset 8.
                case SET_MINGGONG_SHIYUE_FENXI:
                    addShiYueSection((List<Star>) msg.obj, msg.arg1);
                    break;
                case SET_ANALYSIS_INFO_FENXI:
                    if (unlocked) {
                        addFuQiSection();
                    }
                    break;
                case SHOW_GEJU_RESULT: {
                    GeJuResult result = (GeJuResult) msg.obj;
                    getView(R.id.elrevan_plug_geju).setVisibility(View.VISIBLE);
                    getView(R.id.elrevan_plug_geju_linelayout).setVisibility(View.VISIBLE);
                    TextView jiJuTxt = (TextView) getView(R.id.elrevan_plug_geju_jiju);
                    TextView xiongJuTxt = (TextView) getView(R.id.elrevan_plug_geju_xiongju);
                    TextView geJuXingTxt = (TextView) getView(R.id.elrevan_plug_geju_tips);
                    jiJuTxt.setText(result.getJiJu());
                    xiongJuTxt.setText(result.getXiongJu());
                    geJuXingTxt.setText(result.getTips());
                    TextView resultView = (TextView) getView(R.id.elrevan_plug_geju_text);
                    resultView.setMovementMethod(LinkMovementMethod.getInstance());
                    resultView.setText(result.getContent());
                    break;
                }
                case SHOW_JU_VIEW: {
                    List list = (List) msg.obj;
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    ViewGroup container = (LinearLayout) getView(R.id.contain_view);
                    Resources resources = getResources();
                    // Reads exactly four PalaceItems, matching buildDuiZhaoItems; each gets its
                    // own chart view with that palace highlighted and its icon.
                    for (int i = 0; i < 4; i++) {
                        View itemView = inflater.inflate(R.layout.elrevan_plug_mingpan_layout, null);
                        MingPanView mingPanView = (MingPanView) itemView.findViewById(R.id.minggong_view);
                        mingPanView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        PalaceItem item = (PalaceItem) list.get(i);
                        AnalysisMingPanAdapter adapter = new AnalysisMingPanAdapter(getActivity(), dataBean, mingPanView, item.palaceIndex, item.iconRes,
                                ElreVanRequestType.mingPanKan);
                        adapter.setCenterBgDrawable(resources.getDrawable(R.drawable.elrevan_plug_mingpan_center_bg));
                        adapter.setGongNameBgColor(resources.getColor(R.color.elrevan_plug_gong_name_bg_color));
                        adapter.setGongLineColor(resources.getColor(R.color.elrevan_plug_gong_line_color));
                        adapter.setGongSanFangSiZhengLineColor(resources.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color));
                        adapter.setGongBgFocusColor(resources.getColor(R.color.elrevan_plug_gong_bgfocus_color));
                        adapter.setGongSiHuaBgColor(resources.getColor(R.color.elrevan_plug_gong_sihua_bg_color));
                        mingPanView.setMingAdapter(adapter);
                        container.addView(itemView);
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }
        return true;
    }

    /**
     * 显示支付view
     *
     * @param arg 是否显示引导语区域
     */
    public final void addPayView(final boolean arg) {
        // Both the pay area and its tip container call onClick on this fragment, which opens the
        // pay dialog.
        LinearLayout container = (LinearLayout) getView(R.id.elrevan_plug_other_contair);
        container.setVisibility(View.VISIBLE);
        View alipayView = LayoutInflater.from(getActivity()).inflate(R.layout.elrevan_plug_pay_view, null);
        View alipayLayout = (LinearLayout) alipayView.findViewById(R.id.elrevan_plug_analysis_pay);
        alipayView.findViewById(R.id.elrevan_pay_tip_container).setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        ViewGroup contiPictip = (LinearLayout) alipayView.findViewById(R.id.elrevan_pay_tip_container);
        // 加入活动参与的图片
        if (getActivity() != null) {
            TextView textView = (TextView) alipayView.findViewById(R.id.elrevan_plug_analysis_text);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.elrevan_plug_pay_tips_pic_item, null);
            if (view != null) {
                ImageView infoImage = (ImageView) view.findViewById(R.id.elrevan_pay_tips_pic);
                int drawRes = R.drawable.elrevan_pay_tips_pic_marriage;
                // Offsets 4, 5 and 8 pick the money, health and cause pictures; any other offset
                // keeps the marriage picture.
                if (analysisType == 4) {
                    drawRes = R.drawable.elrevan_pay_tips_pic_money;
                } else if (analysisType == 5) {
                    drawRes = R.drawable.elrevan_pay_tips_pic_health;
                } else if (analysisType == 8) {
                    drawRes = R.drawable.elrevan_pay_tips_pic_cause;
                }
                infoImage.setImageResource(drawRes);
                if (contiPictip != null) {
                    contiPictip.addView(view);
                }
            }
        }
        getView(R.id.analysis_info_title_view).setVisibility(View.GONE);
        // arg decides whether the guide-text area stays visible next to the pay view.
        getView(R.id.analysis_info_titile_yindao_view).setVisibility(arg ? View.VISIBLE : View.GONE);
        container.addView(alipayView);
    }

    /**
     * starIds is the key for PairingDao; with two ids a heading from the result's title is added
     * first, with one the caller has already written the heading.
     */
    public final void appendStarDetails(final List<Star> starList, final PairingDao pairingDao, GongData gongData, final SpannableStringBuilder mingGongContent, final Integer[] mainStarIds, final Integer... starIds) {
        final PairingDao.PairingItem info = pairingDao.query(starIds);
        if (starIds.length == 2) {
            mingGongContent.append(makeIconPrefix(getResources()));
            mingGongContent.append(makeColoredTitle(getString(R.string.elrevan_plug_analysis_info_data_title, info.getTitle()), titleColor, 16));
            mingGongContent.append("\n");
        }

        // For gender 0 the alternate text is chosen when the first id is 14..27; for any other
        // gender the alternate text is always used.
        if (contact.getGender() == 0) {
            if (starIds[0] > 13 && 28 > starIds[0]) {
                appendParagraph(mingGongContent, info.getAltText());
            } else {
                appendParagraph(mingGongContent, info.getText());
            }
        } else {
            appendParagraph(mingGongContent, info.getAltText());
        }

        if (!TextUtils.isEmpty(info.getExtraText())) {
            appendParagraph(mingGongContent, info.getExtraText());
        }

        // With one main star its level picks an extra paragraph: 0 or 1 gives the main-star text,
        // 4 or 7 the minor-star text, others none.
        if (mainStarIds.length == 1) {
            int starSort = starList.get(0).getSortOrder();
            String text;
            if (starSort != 0 && starSort != 1) {
                if (starSort != 4 && starSort != 7) {
                    text = null;
                } else {
                    text = info.getMinorStarText();
                }
            } else {
                text = info.getMainStarText();
            }
            if (!TextUtils.isEmpty(text)) {
                appendParagraph(mingGongContent, text);
            }
            text = null;
            if (!TextUtils.isEmpty(text)) {
                appendParagraph(mingGongContent, text);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1 with result 1 closes the host activity and passes result 1 on to its caller.
        if (requestCode == 1 && resultCode == 1) {
            getActivity().setResult(1);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(final View view) {
        // Pay views open the pay dialog; everything else is navigation or a plugin shortcut.
        if (view.getId() != R.id.elrevan_plug_analysis_pay && view.getId() != R.id.elrevan_pay_tip_container) {
            if (view == prevButton) {
                // The first page has no previous page; the event arrays are read at the target
                // position.
                if (currentIndex >= 1) {
                    activity.viewPager.setCurrentItem(currentIndex - 1);
                    EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), prevKeys[currentIndex - 1], prevParams[currentIndex - 1]);
                }
            } else if (view == nextButton) {
                // Pages 0..11 move forward; page 12 opens the yearly chart for the current year
                // instead.
                if (currentIndex <= 11) {
                    activity.viewPager.setCurrentItem(currentIndex + 1);
                    EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), nextKeys[currentIndex], nextParams[currentIndex]);
                } else if (currentIndex == 12) {
                    Intent yearIntent = new Intent(getActivity(), ElrevanPanYearActivity.class);
                    yearIntent.putExtras(ElrevanPanYearActivity.createBasicArguments(ElreVanHomeActivity.Companion.getCurrentYear(), true));
                    startActivity(yearIntent);
                }
            } else if (view.getId() == R.id.vDade_Icon) {
                FuNavigator.openDade(getActivity(), 1);
            } else if (view.getId() == R.id.vCbg_Icon) {
                CbgHelper.openMine(getActivity());
            } else if (view.getId() == R.id.vQfmd_Icon) {
                MingdengPluginHelper.getInstance().openPlugin(getActivity(), "");
            }
        } else {
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), "show_pay_dialog", null);
            logPayTrackEvent();
            activity.showPaySureDialog();
            trackLifeLuckDetail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the saved palace index before the rest of onCreate runs.
        if (savedInstanceState != null) {
            mingIndex = savedInstanceState.getInt("curretPosition");
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        // The host must be ElrevanMingPanAnalysisActivity, since its chart, pager and pay dialog are
        // used directly.
        activity = (ElrevanMingPanAnalysisActivity) getActivity();
        // With no current contact the activity is closed and the rest is skipped, leaving mingPan
        // and handler null; onViewCreated checks contact for this case.
        contact = UserManager.getInstance().getCurrentContact();
        if (contact == null) {
            ToastUtil.show(getActivity(), "请选择一个档案");
            getActivity().finish();
            return;
        }
        mingPan = activity.getMingPan();
        String title = dataBean.getData().getMingPanKan().getCenterText().getMinggong();
        String body = dataBean.getData().getMingPanKan().getCenterText().getShenggong();
        mingGongIndex = 0;
        shenGongIndex = 0;
        if (getActivity() != null) {
            // Scans the branch names in order; the last one found in each text sets the index, and
            // 0 is kept when none matches.
            String[] zhis = getActivity().getResources().getStringArray(R.array.oms_mmc_di_zhi);
            for (int i = 0; i < zhis.length; i++) {
                if (title.contains(zhis[i])) {
                    mingGongIndex = i;
                }
                if (body.contains(zhis[i])) {
                    shenGongIndex = i;
                }
            }
        }

        // Counts back menuPosition palaces from the life palace; for example life palace 3 and
        // position 5 give -2, then 10.
        mingIndex = mingGongIndex - menuPosition;
        if (mingIndex < 0) {
            mingIndex = mingIndex + 12;
        }

        handler = new Handler(this);
        detailTextColor = getResources().getColor(R.color.elrevan_analyse_detail_text_color);
        tipsColor = getResources().getColor(R.color.elrevan_plug_result_tips_color);
        titleColor = getResources().getColor(R.color.elrevan_plug_result_title_font);

        // 初始化星曜名称映射表
        initStarMap();

        // Since mingIndex is mingGongIndex - menuPosition on the ring, this offset equals
        // menuPosition for positions 0..11; the example above gives 3 - 10 = -7, then 5.
        analysisType = getPalaceOffset(mingGongIndex, mingIndex);
        subTitles = activity.getResultTitles(analysisType);
        // 加载购买的相关状态。
        loadUnlockState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept; a view still attached to an old parent is removed so
        // the pager can attach it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.elrevan_plug_activity_mingpan_analysis, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared showing flag and drops the chart, contact and star map held by this
        // page.
        AppState.getInstance().setAnalysisShowing(false);
        if (starMap != null) {
            starMap.clear();
        }
        starMap = null;
        mingPan = null;
        contact = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curretPosition", mingIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Also stops the loader from starting when onCreate ended early for lack of a contact.
        if (viewInitialized || contact == null) {
            return;
        }
        viewInitialized = true;
        scrollView = (SmartScrollView) view.findViewById(R.id.analysis_info_scrollview);
        dataTextView = (TextView) view.findViewById(R.id.analysis_info_data_txt);
        dataTextView.setMovementMethod(LinkMovementMethod.getInstance());
        textLayout = (LinearLayout) view.findViewById(R.id.analysis_text_layout);
        horizontalScrollView = (CustomHorizontalScrollView) view.findViewById(R.id.scroll_view_layout);
        gongWeiView = (TextView) getView(R.id.elrevan_tv_analysis_gongwei);
        zhuXingView = (TextView) getView(R.id.elrevan_tv_analysis_zuxing);
        jiXingView = (TextView) getView(R.id.elrevan_tv_plug_analysis_jixing);
        xiongXingView = (TextView) getView(R.id.elrevan_tv_plug_analysis_xongxing);
        gongWeiJiXiongView = (TextView) getView(R.id.elrevan_tv_plug_analysis_gongweijixong);
        yinDaoView = (TextView) getView(R.id.elrevan_tv_yindao);
        resultPart2View = (TextView) getView(R.id.elrevan_plug_result_part2);
        resultPart2View.setMovementMethod(LinkMovementMethod.getInstance());
        tipsView = (TextView) getView(R.id.elrevan_plug_tips_part2);
        nextButton = (Button) view.findViewById(R.id.liunian_tv_next);
        prevButton = (Button) view.findViewById(R.id.liunian_tv_prev);
        yingxiangTitleView = (TextView) view.findViewById(R.id.elrevan_plug_yingxiang_title);
        view.findViewById(R.id.vDade_Icon).setOnClickListener(this);
        view.findViewById(R.id.vCbg_Icon).setOnClickListener(this);
        view.findViewById(R.id.vQfmd_Icon).setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        yunChengTitleView = (TextView) getView(R.id.title_txt);
        ((ElrevanMingPanAnalysisActivity) getActivity()).submitTask(new DataLoadThread());
        scrollView.setScanScrollChangedListener(new SmartScrollView.ScrollListener() {
            @Override
            public void onScrollToTop() {
                // Reports the page the pager currently shows, which may differ from this
                // fragment's own index.
                int currentTab = getCurrentItem();
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.SCROLL_ANALYSIS, "true");
                Analytics.onEvent(getContext(), tabNames[currentTab], "scroll");
                Analytics.onEvent(tabNames[currentTab], "read");
                if (unlocked) {
                    Analytics.onEvent(tabNames[currentTab], "paid_read");
                }
            }

            @Override
            public void onScrollToBottom() {
            }
        });

        horizontalScrollView.setOnStarScrollListener(new CustomHorizontalScrollView.OnStarScrollListener() {
            @Override
            public void onScrolled() {
                EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.SCROLL_STAR, "true");
            }
        });
        // Binds server text first, then adds the pay view if the page is locked.
        bindResultViews();
        checkUnlockState();
    }

    /**
     * 获得当前宫位的对宫
     */
    public final int getPartnerIndex() {
        // Opposite palace, six steps on; for example 9 gives 15, wrapped to 3.
        return MingPanAdapter.wrapIndex(mingIndex + 6);
    }

    /**
     * Linked pairs (tagged by mergeLinkedStars) followed by the special stars of the same palace.
     */
    public List<Star> collectCombinedStars(List<Star> mingList) {
        List<Star> companionStars = new ArrayList<>();
        companionStars.addAll(mergeLinkedStars(mingList));
        companionStars.addAll(filterSpecialStars(mingList));
        return companionStars;
    }

    /**
     * The clickable tail is the last span characters minus the final one, and the text before it
     * is coloured; for example a 40-character string with span 12 links 28..38 and colours 0..27.
     * The string must be at least span characters long.
     */
    public final SpannableString makeGuideText(int typeIndex) {
        int span = 12;
        String temp;
        if (typeIndex == 2) {
            temp = getString(R.string.elrevan_plug_analyse_guide_text_02);
        } else if (typeIndex == 3) {
            temp = getString(R.string.elrevan_plug_analyse_guide_text_03);
            span = 11;
        } else if (typeIndex == 11) {
            temp = getString(R.string.elrevan_plug_analyse_guide_text_11);
        } else {
            temp = getString(R.string.elrevan_plug_analysis_tips_goLiuRi, Integer.valueOf(ElreVanHomeActivity.Companion.getCurrentYear()));
            span = 8;
        }
        SpannableString spannableString = new SpannableString(temp);
        // Types 2, 3 and 11 link to adding a contact; every other type links to the yearly chart.
        if (typeIndex != 2 && typeIndex != 3 && typeIndex != 11) {
            spannableString.setSpan(new YearPanSpan(), temp.length() - span, temp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ContactAddSpan(), temp.length() - span, temp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.elrevan_analyse_detail_text_color_blue)),
                0, temp.length() - span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps only stars in group 6 or 7, in list order.
     */
    public List<Star> filterSiHuaStars(final List<Star> starList) {
        final Iterator<Star> iter = starList.iterator();
        final List<Star> result = new ArrayList<>();
        while (iter.hasNext()) {
            final Star star = iter.next();
            final int groupIndex = star.getGroup();
            if (groupIndex != 6 && groupIndex != 7) {
                continue;
            }
            result.add(star);
        }
        return result;
    }

    /**
     * 获得左侧加会的宫位
     */
    public final int getLeftJiaHuiIndex() {
        // Side palace four steps back; for example 2 gives -2, wrapped to 10.
        return MingPanAdapter.wrapIndex(mingIndex - 4);
    }

    /**
     * 获得右侧加会的宫位
     */
    public final int getRightJiaHuiIndex() {
        // Side palace four steps on; for example 10 gives 14, wrapped to 2.
        return MingPanAdapter.wrapIndex(mingIndex + 4);
    }

    /**
     * Appends the type's guide text; most types also get the warning line. For types 2, 3, 9 and 4
     * the warning is left out, and unless needAddContact is set an ADD_PAY_VIEW message is posted
     * after 500 ms.
     */
    public SpannableStringBuilder appendWarning(SpannableStringBuilder content, boolean needAddContact) {
        content.append(makeGuideText(analysisType));
        content.append("\n");
        if (analysisType != 2 && analysisType != 3 && analysisType != 9 && analysisType != 4) {
            content.append(makeColoredText(getString(R.string.elrevan_plug_analysis_info_warning), detailTextColor));
            content.append("\n");
        } else if (!needAddContact) {
            final Message msg = new Message();
            msg.what = ADD_PAY_VIEW;
            handler.sendMessageDelayed(msg, 500L);
        }
        return content;
    }

    /**
     * Runs the whole analysis off the main thread and reports results only through handler
     * messages. A page that the pager has dropped loads nothing, as handleMessage shows nothing
     * for it: before it starts, or where its resources are gone while it runs.
     */
    public class DataLoadThread extends Thread {
        @Override
        public void run() {
            // Returns before any work when the page was dropped before the task started.
            if (!isAdded() || isDetached()) {
                return;
            }
            try {
                // The chart items go out before the long analysis, so the palace charts can be
                // shown first.
                final List<PalaceItem> items = buildDuiZhaoItems();
                handler.obtainMessage(SHOW_JU_VIEW, items).sendToTarget();
                buildResults();
            } catch (RuntimeException e) {
                // The exception is rethrown only while the page is still attached; after detaching
                // it is dropped silently.
                if (isAdded() && !isDetached()) {
                    throw e;
                }
            }
        }
    }

    /**
     * palaceIndex is a slot on the ring; iconRes is a drawable id, or -1 for the analysed palace.
     */
    public class PalaceItem {
        public int palaceIndex;
        public int iconRes;

        public PalaceItem(int palaceIndex, int iconRes) {
            this.palaceIndex = palaceIndex;
            this.iconRes = iconRes;
        }
    }

    /**
     * Clickable part of the guide text for types 2, 3 and 11.
     */
    public class ContactAddSpan extends ClickableSpan {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ElrevanContactAddActivity.class);
            if (getActivity() != null) {
                getActivity().startActivityForResult(intent, 1);
            }
            EventLogger.EventTrackerHolder.getInstance().onEvent(getActivity(), StatKeys.CONTACT_ADD_KEY, StatKeys.CONTACT_ADD_PARAM);
            getActivity().finish();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colour is applied only while attached, since getResources needs the host.
            if (isAdded()) {
                ds.setColor(getResources().getColor(R.color.elrevan_global_color_pink));
                ds.setUnderlineText(true);
            }
        }
    }

    /**
     * Clickable part of the guide text for every type except 2, 3 and 11; logs the page's year
     * event, then opens the current year's chart.
     */
    public class YearPanSpan extends ClickableSpan {

        @Override
        public void onClick(View v) {
            logTrackEvent();
            Intent intent = new Intent(getActivity(), ElrevanPanYearActivity.class);
            intent.putExtras(ElrevanPanYearActivity.createBasicArguments(ElreVanHomeActivity.Companion.getCurrentYear(), true));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.elrevan_global_color_pink));
            ds.setUnderlineText(true);
        }
    }

    /**
     * starType is 0..3 for the source array (base, main, secondary, other) and starPosition is the
     * index within that array.
     */
    public class StarInfo {
        public String starName;
        public int starType;
        public int starPosition;

        public StarInfo(String name, int type, int position) {
            this.starName = name;
            this.starType = type;
            this.starPosition = position;
        }
    }
}

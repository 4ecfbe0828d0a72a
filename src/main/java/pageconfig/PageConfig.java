/*
 * Mutable settings for one fast pager page: its layout, title bar, tabs, first page, offscreen
 * limit and page-selected listener. Each field starts at a default in its initializer and has a
 * getter, so a page's initConfig changes only what it needs. Some fields have setters whose names
 * differ from the getters, and two have no setter at all.
 */
package pageconfig;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.annotation.LayoutRes;

import oms.mmc.fastpager.R;

/**
 * Settings of a fast pager page, filled by the page's initConfig before its views are built.
 */
public class PageConfig {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * Computed once when the class loads, from the system display metrics. 14sp is therefore
     * converted with the system density and font scale of that moment, and a later font-scale
     * change is not reflected.
     */
    private static final float TAB_TEXT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().getDisplayMetrics());

    @LayoutRes
    private int layoutId = R.layout.fast_pager_layout;
    private boolean showTitleBar = true;
    private CharSequence title;
    private boolean showTab = true;
    private int tabMode = 1;
    /**
     * Colours are ARGB ints; the 0xFF top byte makes them fully opaque.
     */
    private int selectedTextColor = 0xFF333333;
    private int normalTextColor = 0xFF999999;
    /**
     * Both sizes start equal, so selected and unselected tabs differ only in colour until one of
     * the sizes is set.
     */
    private float selectedTextSize = TAB_TEXT_SIZE;
    private float normalTextSize = TAB_TEXT_SIZE;
    private int indicatorDrawable = R.drawable.fast_tab_indicator;
    /**
     * 0 means no resource, because Android never assigns resource id 0.
     */
    private int tabBackgroundRes = 0;
    /**
     * Boxed so that null can mean unset, which is distinct from an explicit 0 px.
     */
    private Integer tabPaddingStart;
    private Integer tabPaddingEnd;
    /**
     * Index of the page selected first; nothing in this class bounds it to the page count.
     */
    private int defaultIndex = 0;
    private int offscreenPageLimit = 0;
    private OnPageSelectedListener onPageSelectedListener;

    public int getLayoutId() { return layoutId; }
    public void setLayoutId(@LayoutRes int layoutId) { this.layoutId = layoutId; }

    public boolean getShowTitleBar() { return showTitleBar; }
    public void setShowTitleBar(boolean showTitleBar) { this.showTitleBar = showTitleBar; }

    public CharSequence getTitle() { return title; }
    public void setTitle(CharSequence title) { this.title = title; }

    public boolean getShowTab() { return showTab; }
    public void setShowTab(boolean showTab) { this.showTab = showTab; }

    /** 0: scrollable tabs, 1: fixed tabs that share the width. */
    public int getTabMode() { return tabMode; }
    public void setTabMode(int tabMode) { this.tabMode = tabMode; }

    public int getSelectedTextColor() { return selectedTextColor; }
    public void setSelectedTextColor(int color) { this.selectedTextColor = color; }

    public int getNormalTextColor() { return normalTextColor; }
    public void setNormalTextColor(int color) { this.normalTextColor = color; }

    /** In pixels; 14sp (a tab's own size) unless set. */
    public float getSelectedTextSize() { return selectedTextSize; }
    public void setSelectedTextSize(float px) { this.selectedTextSize = px; }

    public float getNormalTextSize() { return normalTextSize; }
    public void setNormalTextSize(float px) { this.normalTextSize = px; }

    public int getIndicatorDrawable() { return indicatorDrawable; }
    public void setIndicatorDrawable(int res) { this.indicatorDrawable = res; }

    /** The selected-tab indicator's size in px (0: the drawable's own) and TabLayout gravity. */
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorGravity;

    public int getIndicatorWidth() { return indicatorWidth; }
    public void setIndicatorWidth(int px) { this.indicatorWidth = px; }

    public int getIndicatorHeight() { return indicatorHeight; }
    public void setIndicatorHeight(int px) { this.indicatorHeight = px; }

    public int getIndicatorGravity() { return indicatorGravity; }
    public void setIndicatorGravity(int gravity) { this.indicatorGravity = gravity; }

    /** Read by app.tabs.TabStyler: tab backgrounds (null: none), indicator colour and mode, TabLayout gravity and ripple, tab font. */
    private Integer selectedBackgroundRes;
    private Integer normalBackgroundRes;
    private int indicatorColor = 0xFFE0504A;
    private boolean useLayerIndicator;
    private boolean indicatorFullWidth = true;
    private int tabGravity = 0;
    private boolean unboundedRipple;
    private Typeface typeface;

    /**
     * Null until setTabSelectedBackground is called.
     */
    public Integer getSelectedBackgroundRes() { return selectedBackgroundRes; }
    /**
     * Setting either background boxes the int, after which its getter stops returning null.
     */
    public void setTabSelectedBackground(int res) { this.selectedBackgroundRes = res; }
    public void setTabNormalBackground(int res) { this.normalBackgroundRes = res; }
    public void setTabGravity(int gravity) { this.tabGravity = gravity; }
    /**
     * Another setter for the same field as setOnPageSelectedListener, so whichever of the two runs
     * last wins.
     */
    public void setOnTabSelected(OnPageSelectedListener listener) { this.onPageSelectedListener = listener; }
    public Integer getNormalBackgroundRes() { return normalBackgroundRes; }
    public int getIndicatorColor() { return indicatorColor; }
    public boolean getUseLayerIndicator() { return useLayerIndicator; }
    public boolean getIndicatorFullWidth() { return indicatorFullWidth; }
    public void setUseLayerIndicator(boolean useLayerIndicator) { this.useLayerIndicator = useLayerIndicator; }
    public void setIndicatorFullWidth(boolean indicatorFullWidth) { this.indicatorFullWidth = indicatorFullWidth; }
    public int getTabGravity() { return tabGravity; }
    public boolean getUnboundedRipple() { return unboundedRipple; }
    public Typeface getTypeface() { return typeface; }

    /**
     * A plain int where 0 means none, unlike the boxed selected and normal backgrounds, where null
     * means none.
     */
    public int getTabBackgroundRes() { return tabBackgroundRes; }
    public void setTabBackgroundRes(int res) { this.tabBackgroundRes = res; }
    /** Each tab's start and end padding in px; null keeps the tab's own. */
    public Integer getTabPaddingStart() { return tabPaddingStart; }
    /**
     * There is no way to set the padding back to null; the tab's own padding returns only with a
     * new PageConfig.
     */
    public void setTabPaddingStart(int px) { this.tabPaddingStart = px; }
    public Integer getTabPaddingEnd() { return tabPaddingEnd; }
    public void setTabPaddingEnd(int px) { this.tabPaddingEnd = px; }

    public int getDefaultIndex() { return defaultIndex; }
    public void setDefaultIndex(int defaultIndex) { this.defaultIndex = defaultIndex; }

    /** Pages kept alive on each side of the shown one; 0 leaves the pager's default. */
    public int getOffscreenPageLimit() { return offscreenPageLimit; }
    public void setOffscreenPageLimit(int limit) { this.offscreenPageLimit = limit; }

    public OnPageSelectedListener getOnPageSelectedListener() { return onPageSelectedListener; }
    /**
     * Replaces any listener set earlier through setOnTabSelected.
     */
    public void setOnPageSelectedListener(OnPageSelectedListener listener) { this.onPageSelectedListener = listener; }
}

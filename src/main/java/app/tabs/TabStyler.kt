/*
 * Styles a Material TabLayout from a PageConfig. Each tab gets a TextView from createTabView, and
 * applySelection restyles those views for the current index. useLayerIndicator picks one of two
 * modes: a per-tab bottom compound drawable plus background drawables, or a layer drawable handed
 * to TabLayout itself. applyConfig loads the drawables into the fields that applySelection and
 * applyTabLayoutConfig read, so it has to run before them; the secondary constructor calls both in
 * that order, while the primary one calls neither.
 */
package app.tabs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resource.SpanUtils
import app.resource.TextViewUtils
import com.google.android.material.tabs.TabLayout
import oms.mmc.fastpager.R
import pageconfig.PageConfig

open class TabStyler(
    val tabLayout: TabLayout,
    config: PageConfig,
) {
    private val config: PageConfig
    /**
     * Loaded once in init; its colour, size and bounds are set in applyConfig, and only in the
     * non-layer mode.
     */
    private val indicator: GradientDrawable?

    // 根据 config 中的 Background 属性，决定 Selected & UnSelected 的背景色
    private var selectedBackground: Drawable? = null
    private var unselectedBackground: Drawable? = null

    // 指示器装饰
    private var indicatorLayer: Drawable? = null

    /**
     * Builds the config through the caller's lambda, then applies drawables before TabLayout
     * settings, since applyTabLayoutConfig reads indicatorLayer.
     */
    constructor(
        tabLayout: TabLayout,
        activity: FragmentActivity,
        fragment: Fragment? = null,
        setupConfig: (PageConfig) -> Unit,
    ) : this(tabLayout, PageConfig().apply {
        // The config starts from its defaults, so the caller's settings override them.
        setupConfig(this)
    }) {
        applyConfig()
        applyTabLayoutConfig()
    }

    init {
        // The nullable cast yields null only when the lookup returns null; a drawable of another
        // type throws ClassCastException.
        this.indicator = SpanUtils.getDrawableRes(R.drawable.fast_tab_indicator) as GradientDrawable?
        this.config = config
    }

    private fun wrapIndicator(indicator: Drawable) {
        val layerDrawable = LayerDrawable(arrayOf<Drawable?>(indicator))
        layerDrawable.setLayerInset(0, 0, 0, 0, 0)
        layerDrawable.setLayerGravity(0, Gravity.CENTER or Gravity.BOTTOM)

        // A ColorDrawable has no intrinsic size, so it is given the configured width and height;
        // other drawables keep their own size.
        if (indicator is ColorDrawable) {
            layerDrawable.setLayerSize(
                0,
                config.indicatorWidth,
                config.indicatorHeight,
            )
        }
        this.indicatorLayer = layerDrawable
    }

    fun applySelection(curTabIndex: Int) {
        for (i in 0..<tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            // Tabs without a TextView custom view, such as ones not made by createTabView, are
            // skipped.
            val tv = tab?.customView as TextView? ?: continue

            if (tab.position == curTabIndex) {
                if (!config.useLayerIndicator) {
                    if (config.indicatorHeight > 0) {
                        // setCompoundDrawables draws at the drawable's current bounds, which
                        // applyConfig sets; a zero height shows no indicator.
                        tv.setCompoundDrawables(null, null, null, this.indicator)
                    } else {
                        tv.setCompoundDrawables(null, null, null, null)
                    }
                    tv.setBackground(selectedBackground)
                }
                // Text size and weight change in both modes, so in layer mode only the text marks
                // the selected tab here.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.selectedTextSize.toFloat())
                TextViewUtils.setBoldSpan(tv)
            } else {
                if (!config.useLayerIndicator) {
                    tv.setCompoundDrawables(null, null, null, null)
                    tv.setBackground(unselectedBackground)
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.normalTextSize.toFloat())
                TextViewUtils.setNormalSpan(tv)
            }
        }
    }

    fun applyConfig(): TabStyler {
        if (!config.useLayerIndicator) {
            val selectedBackgroundRes = config.selectedBackgroundRes
            this.selectedBackground = (if (selectedBackgroundRes != null) SpanUtils.getDrawableRes(
                selectedBackgroundRes,
            ) else null)
            val unselectedBackgroundRes = config.normalBackgroundRes
            this.unselectedBackground = (if (unselectedBackgroundRes != null) SpanUtils.getDrawableRes(
                unselectedBackgroundRes,
            ) else null)
            // The null check also lets the compiler smart-cast the nullable val for the calls
            // below.
            if (indicator != null) {
                indicator.setColor(config.indicatorColor)
                indicator.setSize(config.indicatorWidth, config.indicatorHeight)
                indicator.setBounds(0, 0, indicator.getMinimumWidth(), indicator.getMinimumHeight())
            }
        } else {
            val indicator = SpanUtils.getDrawableRes(config.indicatorDrawable)
            if (indicator != null) {
                // A LayerDrawable is used as is; any other drawable is wrapped so it can be
                // positioned at the bottom centre and sized.
                if (indicator is LayerDrawable) {
                    this.indicatorLayer = indicator
                } else {
                    wrapIndicator(indicator)
                }
            }
        }
        return this
    }

    fun createTabView(tab: TabLayout.Tab, title: String) {
        val view = TextView(tabLayout.getContext())
        view.setLayoutParams(
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            ),
        )
        view.setGravity(Gravity.CENTER)

        // 颜色状态
        val states = arrayOfNulls<IntArray?>(2)
        // ColorStateList takes the first matching state set, and the empty set matches every
        // state, so it must come last: a selected tab gets selectedTextColor, any other tab
        // normalTextColor.
        states[0] = intArrayOf(android.R.attr.state_selected)
        states[1] = intArrayOf()

        val colors = intArrayOf(config.selectedTextColor, config.normalTextColor)
        val csl = ColorStateList(states as Array<IntArray>, colors)

        view.setText(title)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.normalTextSize.toFloat())
        view.setTextColor(csl)
        config.typeface?.let { view.setTypeface(it) }

        // 默认是 Unselected 的外观
        tab.setCustomView(view)
    }

    fun applyTabLayoutConfig() {
        tabLayout.setTabMode(config.tabMode)
        tabLayout.setTabGravity(config.tabGravity)

        tabLayout.setTabIndicatorFullWidth(config.indicatorFullWidth)

        // 横线指示器
        if (!config.useLayerIndicator) {
            if (config.indicatorHeight > 0) {
                tabLayout.setSelectedTabIndicatorColor(config.indicatorColor)
                tabLayout.setSelectedTabIndicator(config.indicatorDrawable)
            } else {
                tabLayout.setSelectedTabIndicator(ColorDrawable(Color.RED))
            }
        } else {
            // Layer mode gives TabLayout the indicatorLayer built in applyConfig; it is still null
            // if applyConfig has not run.
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
            tabLayout.setSelectedTabIndicator(indicatorLayer)
        }

        tabLayout.setUnboundedRipple(config.unboundedRipple)
    }
}

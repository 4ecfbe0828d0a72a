package oms.mmc.fastpager.view

import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import oms.mmc.fastpager.R
import oms.mmc.fastpager.adapter.FastPagerAdapter
import pageconfig.PageConfig
import pager.DialogItem

/**
 * The pages of a pager screen: a ViewPager2 (`vViewPager`) over [items], with the tab strip
 * that [setup] is given, if any.
 */
class FastPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val items: MutableList<DialogItem> = ArrayList()
    var adapter: FastPagerAdapter? = null
        private set
    val vViewPager: ViewPager2 = ViewPager2(context).also {
        it.id = R.id.vViewPager
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    var vTabLayout: TabLayout? = null
        private set

    /**
     * Shows [pages] through [pagerAdapter] (which must show [items]) and ties [tabs] to them.
     */
    fun setup(config: PageConfig, pages: List<DialogItem>, pagerAdapter: FastPagerAdapter, tabs: TabLayout?) {
        items.clear()
        items.addAll(pages)
        adapter = pagerAdapter
        vViewPager.adapter = pagerAdapter
        if (config.offscreenPageLimit > 0) vViewPager.offscreenPageLimit = config.offscreenPageLimit
        vTabLayout = tabs
        tabs?.let { setupTabs(it, config) }
        vViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                config.onPageSelectedListener?.onPageSelected(position)
            }
        })
        if (config.defaultIndex in items.indices) {
            vViewPager.setCurrentItem(config.defaultIndex, false)
        }
    }

    private fun setupTabs(tabs: TabLayout, config: PageConfig) {
        if (!config.showTab) {
            tabs.visibility = View.GONE
            return
        }
        tabs.tabMode = if (config.tabMode == 0) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        tabs.setTabTextColors(config.normalTextColor, config.selectedTextColor)
        val indicator = ContextCompat.getDrawable(context, config.indicatorDrawable)
        if (indicator != null && config.indicatorWidth > 0) {
            // A fixed-width indicator, centred under the tab.
            tabs.setSelectedTabIndicator(LayerDrawable(arrayOf(indicator)).apply {
                setLayerSize(0, config.indicatorWidth, config.indicatorHeight.takeIf { it > 0 } ?: -1)
                setLayerGravity(0, Gravity.CENTER)
            })
        } else {
            tabs.setSelectedTabIndicator(indicator)
        }
        if (config.indicatorHeight > 0) tabs.setSelectedTabIndicatorHeight(config.indicatorHeight)
        tabs.setSelectedTabIndicatorGravity(config.indicatorGravity)
        if (config.tabBackgroundRes != 0) tabs.setBackgroundResource(config.tabBackgroundRes)
        val sized = config.normalTextSize > 0f || config.selectedTextSize > 0f
        TabLayoutMediator(tabs, vViewPager) { tab, position ->
            if (sized) {
                tab.customView = TextView(context).apply { text = items[position].title }
            } else {
                tab.text = items[position].title
            }
        }.attach()
        if (!sized) return
        fun style(tab: TabLayout.Tab?, selected: Boolean) {
            val text = tab?.customView as? TextView ?: return
            text.setTextColor(if (selected) config.selectedTextColor else config.normalTextColor)
            val size = if (selected) config.selectedTextSize else config.normalTextSize
            if (size > 0f) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        for (i in 0 until tabs.tabCount) style(tabs.getTabAt(i), i == tabs.selectedTabPosition)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = style(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab?) = style(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}

/*
 * Holds the pages of a pager screen in a ViewPager2 it creates itself. setup copies the given
 * pages into items, attaches the adapter built on that list, applies the config's page limit and
 * start page, and forwards page changes to the config's listener. When a tab strip is given and
 * shown, a TabLayoutMediator makes one styled tab per page, and each later selection restyles the
 * tabs.
 */
package oms.mmc.fastpager.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.tabs.TabStyler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import oms.mmc.fastpager.R
import oms.mmc.fastpager.adapter.FastPagerAdapter
import pageconfig.PageConfig
import pager.PagerItem

/**
 * The pages of a pager screen: a ViewPager2 (`vViewPager`) over [items], with the tab strip
 * that [setup] is given, if any.
 */
class FastPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The list the adapter reads; setup replaces its contents.
     */
    val items: MutableList<PagerItem> = ArrayList()
    var adapter: FastPagerAdapter? = null
        private set
    val vViewPager: ViewPager2 = ViewPager2(context).also {
        // An id lets the pager's state be saved and restored with the view hierarchy.
        it.id = R.id.vViewPager
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    var vTabLayout: TabLayout? = null
        private set

    /**
     * Shows [pages] through [pagerAdapter] (which must show [items]) and ties [tabs] to them.
     */
    fun setup(config: PageConfig, pages: List<PagerItem>, pagerAdapter: FastPagerAdapter, tabs: TabLayout?) {
        items.clear()
        // Filled before the adapter is attached, so its first count is right.
        items.addAll(pages)
        adapter = pagerAdapter
        vViewPager.adapter = pagerAdapter
        // Zero or less keeps ViewPager2's default.
        if (config.offscreenPageLimit > 0) vViewPager.offscreenPageLimit = config.offscreenPageLimit
        vTabLayout = tabs
        tabs?.let { setupTabs(it, config) }
        // Each call of setup registers one more callback.
        vViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                config.onPageSelectedListener?.onPageSelected(position)
            }
        })
        // An index outside the pages is ignored, e.g. 3 with three pages stays on page 0; the jump
        // is not animated.
        if (config.defaultIndex in items.indices) {
            vViewPager.setCurrentItem(config.defaultIndex, false)
        }
    }

    private fun setupTabs(tabs: TabLayout, config: PageConfig) {
        // A hidden strip gets no mediator, so it has no tabs.
        if (!config.showTab) {
            tabs.visibility = View.GONE
            return
        }
        if (config.tabBackgroundRes != 0) tabs.setBackgroundResource(config.tabBackgroundRes)
        // The tabs take the page config's style: its text sizes and colours, backgrounds and indicator.
        val styler = TabStyler(tabs, config).applyConfig()
        styler.applyTabLayoutConfig()
        tabs.setSelectedTabIndicatorGravity(config.indicatorGravity)
        // attach creates the tabs now, each titled from its page, so the padding loop below finds
        // them.
        TabLayoutMediator(tabs, vViewPager) { tab, position -> styler.createTabView(tab, items[position].title) }.attach()
        // The selection listener only hears later changes, so the first selected tab is styled
        // here.
        styler.applySelection(tabs.selectedTabPosition)
        for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.view?.let {
            // A null config padding keeps the tab view's current value.
            it.setPaddingRelative(config.tabPaddingStart ?: it.paddingStart, it.paddingTop, config.tabPaddingEnd ?: it.paddingEnd, it.paddingBottom)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = styler.applySelection(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}

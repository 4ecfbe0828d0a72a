/*
 * Runs a pager screen inside a base activity in two steps. createViewBinding first lets the
 * subclass fill the PageConfig, then inflates its layout and keeps the root and the FastPagerView
 * found in it. initView later gathers the pages from addPagerItems and hands everything to
 * PagerScreen.setup.
 */
package oms.mmc.fastpager.base

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fastpager.adapter.FastPagerAdapter
import oms.mmc.fastpager.view.FastPagerView
import pageconfig.PageConfig
import pager.PagerItem

/**
 * A screen of pages: [initConfig] fills the [PageConfig], whose layout holds a [FastPagerView]
 * (`vFastPagerView`); [addPagerItems] gives the pages.
 */
abstract class BaseFastPagerActivity : BaseFastActivity<ViewBinding>() {
    private val pageConfig = PageConfig()
    private var pagerContainer: View? = null
    private var fastPagerView: FastPagerView? = null

    open fun initConfig(config: PageConfig) {}

    abstract fun addPagerItems(list: MutableList<PagerItem>)

    override fun createViewBinding(): ViewBinding {
        // Must come before inflating, since the config's layoutId chooses the layout.
        initConfig(pageConfig)
        val root = PagerScreen.inflate(layoutInflater, pageConfig)
        pagerContainer = root
        fastPagerView = PagerScreen.findPagerView(root)
        // Wraps the already inflated root as the binding.
        return ViewBinding { root }
    }

    override fun initView() {
        super.initView()
        val root = pagerContainer ?: return
        // A layout with no FastPagerView gets no pages and no adapter.
        val view = fastPagerView ?: return
        val pages = ArrayList<PagerItem>()
        addPagerItems(pages)
        // The adapter reads view.items, the same list setup fills from pages.
        PagerScreen.setup(root, view, pageConfig, pages, FastPagerAdapter(this, view.items))
    }

    open fun getFastPagerView(): FastPagerView? = fastPagerView

    fun getViewPager(): ViewPager2? = fastPagerView?.vViewPager

    fun getPagerItems(): MutableList<PagerItem>? = fastPagerView?.items

    /** The root of the page's layout. */
    fun getPagerContainer(): View? = pagerContainer
}

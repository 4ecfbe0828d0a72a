package oms.mmc.fastpager.base

import android.view.LayoutInflater
import android.view.View
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fastpager.R
import oms.mmc.fastpager.adapter.FastPagerAdapter
import oms.mmc.fastpager.view.FastPagerView
import pageconfig.PageConfig
import pager.PagerItem

/** What the pager activity and fragment share: building the page from its [PageConfig]. */
internal object PagerScreen {

    /**
     * Inflated with no parent, so the root's own layout_ attributes are not applied here.
     */
    fun inflate(inflater: LayoutInflater, config: PageConfig): View = inflater.inflate(config.layoutId, null, false)

    /**
     * The root may itself be the pager view; otherwise it is looked up by id, giving null when
     * absent.
     */
    fun findPagerView(root: View): FastPagerView? = root as? FastPagerView ?: root.findViewById(R.id.vFastPagerView)

    fun setup(root: View, view: FastPagerView, config: PageConfig, pages: List<PagerItem>, adapter: FastPagerAdapter) {
        root.findViewById<TopBarView>(R.id.vTopBarView)?.let { bar ->
            bar.visibility = if (config.showTitleBar) View.VISIBLE else View.GONE
            config.title?.let { bar.setTitle(it) }
        }
        // The tab strip is optional; a layout without vTabLayout passes null and gets no tabs.
        view.setup(config, pages, adapter, root.findViewById(R.id.vTabLayout))
    }
}

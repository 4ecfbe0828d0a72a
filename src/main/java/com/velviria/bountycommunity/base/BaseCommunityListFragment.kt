package com.velviria.bountycommunity.base

import android.view.View
import list.view.FastListConfig
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/**
 * The community's paged-list screens: [configure] adjusts the list's settings, [initView] runs with the fragment's
 * view once the list is set up, [setData] after it, [onVisible] each time the screen shows.
 */
abstract class BaseCommunityListFragment : BaseFastListFragment() {

    abstract fun getViewModel(): BaseFastViewModel

    override fun createViewModel(): BaseFastViewModel = getViewModel()

    open fun configure(config: FastListConfig) {}

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        configure(config)
    }

    override fun initView() {
        initView(requireView())
    }

    /** Sets the list up; subclasses find their own views in [view] after calling this. */
    open fun initView(view: View) {
        super.initView()
    }

    override fun initData() {
        super.initData()
        observeStatus()
        setData()
    }

    /** Watches the view model for states the list shows beyond its pages. */
    open fun observeStatus() {}

    open fun setData() {}

    override fun onSupportVisible() {
        super.onSupportVisible()
        onVisible()
    }

    open fun onVisible() {}

    /** The list, to load its first page again. */
    fun getLoadService(): FastListView? = getFastListView()
}

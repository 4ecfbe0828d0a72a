package oms.mmc.bcpage.base

import list.view.FastListConfig
import oms.mmc.bcpage.viewbinder.DefaultBcBinder
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * A screen showing the server-configured page [getAdPosition] in its own layout (the list settings' layoutRes): the
 * page's views are set up in [onTopViewCreated], the list's spacing in [onBuildItemDecoration].
 */
abstract class BaseAdActivity : BaseFastListActivity() {

    abstract fun getAdPosition(): String

    /** The page's source; a plain [BaseBCPageViewModel] with [getPageParams] unless a subclass gives its own. */
    open fun bindBCPageViewModel(): BaseBCPageViewModel = BaseBCPageViewModel().also { it.setPageParams(getPageParams()) }

    /** Extra parameters of the page request. */
    open fun getPageParams(): Map<String, String> = emptyMap()

    /** The list's settings, before the page loads. */
    open fun configLIstView(config: FastListConfig) {}

    /** The layout is inflated: the page's views around the list can be set up. */
    open fun onTopViewCreated() {}

    open fun onBuildItemDecoration() {}

    fun requestRecyclerView(): FastListView? = getFastListView()

    private var listConfig: FastListConfig? = null

    override fun initConfig(config: FastListConfig) {
        listConfig = config
        configLIstView(config)
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(AdBlockModel::class.java, DefaultBcBinder(this))
    }

    override fun createViewModel(): BaseFastViewModel = bindBCPageViewModel().also {
        it.pageId = getAdPosition()
        it.setActivity(this)
    }

    override fun initView() {
        super.initView()
        onTopViewCreated()
        onBuildItemDecoration()
        // A page that doesn't load by itself loads its blocks now that its own views are set up.
        if (listConfig?.autoLoad == false) getFastListView()?.refresh()
    }
}

package oms.mmc.bcpage.base

import list.view.FastListConfig
import oms.mmc.bcpage.viewbinder.DefaultBcBinder
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * A fragment showing the server-configured page [getPageId]: its blocks, through the view model
 * that [bindBCPageViewModel] gives.
 */
abstract class BaseAdFragment : BaseFastListFragment() {
    private var viewModel: BaseBCPageViewModel? = null
    private var listConfig: FastListConfig? = null

    abstract fun getPageId(): String

    /** The page's source; a plain [BaseBCPageViewModel] with [getPageParams] unless a subclass gives its own. */
    open fun bindBCPageViewModel(): BaseBCPageViewModel = BaseBCPageViewModel().also { it.setPageParams(getPageParams()) }

    /** Extra parameters of the page request. */
    open fun getPageParams(): Map<String, String> = emptyMap()

    fun getBCPageViewModel(): BaseBCPageViewModel? = viewModel

    fun getListView(): FastListView? = getFastListView()

    fun getFastListConfig(): FastListConfig? = listConfig

    override fun initConfig(config: FastListConfig) {
        listConfig = config
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(AdBlockModel::class.java, DefaultBcBinder(requireActivity()))
    }

    override fun createViewModel(): BaseFastViewModel = bindBCPageViewModel().also {
        it.pageId = getPageId()
        it.setActivity(requireActivity())
        viewModel = it
    }
}

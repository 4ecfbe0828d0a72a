package oms.mmc.bcpage.base

import android.view.View
import list.view.FastListConfig
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/**
 * A tab showing a server-configured page: its settings come from [setupBCPageConfig] (the page id, the user, what a
 * tapped entry does), its list from the view model that [bindBCPageViewModel] gives, its layout and title from
 * [setupConfig].
 */
abstract class BaseBCPageFragment : BaseFastListFragment() {
    private var pageViewModel: BaseBCPageViewModel? = null

    abstract fun bindBCPageViewModel(): BaseBCPageViewModel

    abstract fun setupBCPageConfig(): BCPageConfig

    open fun setupConfig(config: FastListConfig) {}

    /** Called with the page's view once its list is set up. */
    open fun initView(view: View) {}

    /** Called each time the page is shown. */
    open fun onPageResume() {}

    fun getPageView(): View? = view

    fun getFastViewModel(): BaseFastViewModel? = pageViewModel

    override fun initConfig(config: FastListConfig) = setupConfig(config)

    override fun createViewModel(): BaseFastViewModel = bindBCPageViewModel().also { pageViewModel = it }

    override fun registerItemBinders(adapter: RAdapter) {
        pageViewModel?.registerBinders(requireActivity(), adapter)
    }

    override fun initView() {
        super.initView()
        initView(requireView())
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        onPageResume()
    }
}

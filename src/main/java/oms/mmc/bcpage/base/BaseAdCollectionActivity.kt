/*
 * Shows one server-configured page in the activity's list. The list config goes to
 * onListConfigCreated, AdBlockModel items are drawn by DefaultBcBinder, and a plain
 * BaseBCPageViewModel fetches the page named by getPageId, with this activity attached.
 */
package oms.mmc.bcpage.base

import list.view.FastListConfig
import oms.mmc.bcpage.viewbinder.DefaultBcBinder
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * A screen showing the server-configured page [getPageId]: the activity form of [BaseAdFragment].
 */
abstract class BaseAdCollectionActivity : BaseFastListActivity() {

    abstract fun getPageId(): String

    /** The list's settings, before the page loads. */
    open fun onListConfigCreated(config: FastListConfig) {}

    override fun initConfig(config: FastListConfig) = onListConfigCreated(config)

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(AdBlockModel::class.java, DefaultBcBinder(this))
    }

    /**
     * No page params are set here, so the request carries only the shared config's parameters and
     * user id.
     */
    override fun createViewModel(): BaseFastViewModel = BaseBCPageViewModel().also {
        it.pageId = getPageId()
        it.setActivity(this)
    }
}

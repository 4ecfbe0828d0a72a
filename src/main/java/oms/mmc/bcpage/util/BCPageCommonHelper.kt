package oms.mmc.bcpage.util

import androidx.fragment.app.FragmentActivity
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.DefaultBcBinder
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * Lets a screen's own list show the blocks of a server-configured page beside its own items.
 */
object BCPageCommonHelper {

    /** Registers the block binder on [adapter]; [config] is the page's settings. */
    fun registerBinders(activity: FragmentActivity, adapter: RAdapter, config: BCPageConfig) {
        adapter.register(AdBlockModel::class.java, DefaultBcBinder(activity))
    }
}

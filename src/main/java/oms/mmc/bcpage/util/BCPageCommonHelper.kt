package oms.mmc.bcpage.util

import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewDelegate
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.DefaultBcBinder
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.repository.dto.model.AdBlockModel
import kotlin.reflect.KClass

/**
 * Lets a screen's own list show the blocks of a server-configured page beside its own items.
 */
object BCPageCommonHelper {

    /** Registers the block binder on [adapter]; [config] is the page's settings. */
    fun registerBinders(activity: FragmentActivity, adapter: RAdapter, config: BCPageConfig) {
        adapter.register(AdBlockModel::class.java, DefaultBcBinder(activity))
    }

    /**
     * Registers the default block binder and those [addBinders] adds on [adapter]; each block is shown
     * by the binder class [binderOf] names for it.
     */
    @Suppress("UNCHECKED_CAST")
    fun setupAdapter(activity: FragmentActivity, adapter: RAdapter, config: BCPageConfig,
                     addBinders: (FragmentActivity?, MutableList<Any>) -> Unit, binderOf: (AdBlockModel) -> KClass<*>) {
        val binders = mutableListOf<Any>(DefaultBcBinder(activity))
        addBinders(activity, binders)
        adapter.register(AdBlockModel::class).to(*(binders as List<ItemViewDelegate<AdBlockModel, *>>).toTypedArray())
            .withKotlinClassLinker { _, item -> binderOf(item) as KClass<out ItemViewDelegate<AdBlockModel, *>> }
    }
}

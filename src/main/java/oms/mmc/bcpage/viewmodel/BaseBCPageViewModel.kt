package oms.mmc.bcpage.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import kotlin.reflect.KClass
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.DefaultBcBinder
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.repository.BCRepository
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * The source of a server-configured page: its blocks (enabled ones, in order), fetched for the
 * page id. Subclasses may add their own cards to the list before showing it.
 */
open class BaseBCPageViewModel : BaseFastViewModel() {
    var pageId: String = ""
    var config: BCPageConfig = BCPageConfig.instance
    var activity: FragmentActivity? = null
        private set
    var pageParams: Map<String, String> = emptyMap()
        private set

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun setPageParams(params: Map<String, String>) {
        pageParams = params
    }

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch { updateList(loadAdList()) }
    }

    /** A page's own binders for its blocks, beside the default one. */
    open fun registerItemBinders(activity: FragmentActivity, binders: MutableList<ItemViewBinder<AdBlockModel, *>>) {}

    /** The binder that shows [item]: the default one unless a page picks its own. */
    open fun getItemBinderClass(item: AdBlockModel): KClass<out ItemViewBinder<AdBlockModel, *>> = DefaultBcBinder::class

    /** Registers the blocks' binders on [adapter]; a tapped entry goes to the page config's listener when it has one. */
    fun registerBinders(activity: FragmentActivity, adapter: RAdapter) {
        val binders = mutableListOf<ItemViewBinder<AdBlockModel, *>>(DefaultBcBinder(activity).also { it.itemClickListener = config.itemClickListener })
        registerItemBinders(activity, binders)
        adapter.register(AdBlockModel::class).to(*binders.toTypedArray()).withKotlinClassLinker { _, item -> getItemBinderClass(item) }
    }

    /** The page's enabled blocks; none when the page can't be fetched. */
    open suspend fun loadAdList(): List<Any> = suspendCancellableCoroutine { cont ->
        val user = config.pageUserIdProvider?.invoke()?.let { mapOf("user_id" to it) }.orEmpty()
        BCRepository.loadPage(pageId.ifEmpty { config.pageId }, config.adParams + pageParams + user) { model ->
            if (cont.isActive) cont.resume(model?.data?.filter { it.isEnableType } ?: emptyList())
        }
    }

    /** Shows [list] as the whole page. */
    fun updateList(list: List<Any>) = onLoadSuccess(list)
}

package oms.mmc.bcpage.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.repository.BCRepository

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

    /** The page's enabled blocks; none when the page can't be fetched. */
    suspend fun loadAdList(): List<Any> = suspendCancellableCoroutine { cont ->
        BCRepository.loadPage(pageId, config.adParams + pageParams) { model ->
            if (cont.isActive) cont.resume(model?.data?.filter { it.isEnableType } ?: emptyList())
        }
    }

    /** Shows [list] as the whole page. */
    fun updateList(list: List<Any>) = onLoadSuccess(list)
}

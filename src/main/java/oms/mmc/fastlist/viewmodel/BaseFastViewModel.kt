package oms.mmc.fastlist.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import oms.mmc.fast.vm.BaseViewModel

/**
 * The data side of a fast list: [onLoadData] fetches one page and answers with [onLoadSuccess]
 * or [onLoadFailed]; the list shows the result.
 */
abstract class BaseFastViewModel : BaseViewModel() {

    /** Receives each page's result; set by the list that shows this model. */
    interface LoadListener {
        fun onLoaded(list: List<Any>, hasMore: Boolean)
        fun onFailed()
        fun refresh()
    }

    var loadListener: LoadListener? = null

    /** Loads page [currentPage] (the first page is 1) for [recyclerView]. */
    abstract fun onLoadData(recyclerView: RecyclerView, currentPage: Int)

    /**
     * A page came in. Fewer than [pageSize] items mean it was the last page; the default makes
     * every page the last.
     */
    fun onLoadSuccess(list: List<Any?>?, pageSize: Int = Int.MAX_VALUE) {
        val items = list?.filterNotNull() ?: emptyList()
        onMain { loadListener?.onLoaded(items, items.size >= pageSize) }
    }

    /** Loads the first page again. */
    fun refresh() {
        onMain { loadListener?.refresh() }
    }

    fun onLoadFailed() {
        onMain { loadListener?.onFailed() }
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }
}

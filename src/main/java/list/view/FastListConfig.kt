/*
 * Mutable settings for a refreshable list page: layout, adapter, refresh header and footer,
 * paging, status layouts and title bar. Header and footer views are built from the context at
 * construction. The companion's overrides are global and read each time a status-layout getter
 * runs, so changing them affects every instance still on a default layout.
 */
package list.view

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import oms.mmc.fastlist.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import oms.mmc.fast.multitype.RAdapter

class FastListConfig(context: Context) {
    @LayoutRes
    var layoutRes: Int = R.layout.fast_list_view
    var adapter: RAdapter? = null
    var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
    var refreshEnabled: Boolean = true
    val headerView: RefreshHeader = ClassicsHeader(context)
    /** The load-more footer; a page that sets it turns loading the next page on or off ([enableLoadMore]). */
    var footerEnabled: Boolean = false
        set(value) {
            field = value
            enableLoadMore = value
        }
    val footerView: RefreshFooter = ClassicsFooter(context)
    val timeoutMs: Int = 3000
    var autoLoad: Boolean = true
    var emptyText: String? = null
    var pageSize: Int? = null
    var scale: Float? = null
    var nestedScroll: Boolean = true

    private val loadMoreRes: Int? = null

    fun getLoadMoreRes(): Int? {
        return loadMoreRes
    }

    var emptyRes: Int? = null

    val dataList: List<List<*>>? = null

    var swipeEnabled: Boolean = false

    var headerRes: Int? = null

    /**
     * Private setter; updated only through footerEnabled.
     */
    var enableLoadMore: Boolean = true
        private set

    var listener: OnRefreshLoadMoreListener? = null

    /**
     * 空态布局，为默认布局时优先使用 [emptyViewOverride]
     */
    var emptyViewRes: Int = R.layout.fast_list_empty_status_view
        get() = run {
            // Example: field still the default and emptyViewOverride = X returns X; if a page set
            // its own layout, X is ignored. Setting the default id explicitly still yields X.
            var w = field
            if (w == R.layout.fast_list_empty_status_view && emptyViewOverride != null) {
                w = emptyViewOverride!!
            }
            w
        }

    /**
     * 网络出错布局，为默认布局时优先使用 [errorViewOverride]
     */
    val errorViewRes: Int = R.layout.fast_list_network_error_status_view
        get() = run {
            var x = field
            if (x == R.layout.fast_list_network_error_status_view && errorViewOverride != null) {
                x = errorViewOverride!!
            }
            x
        }

    /**
     * 加载中布局，为默认布局时优先使用 [loadingViewOverride]
     */
    var loadingViewRes: Int = R.layout.fast_list_loading_status_view
        get() = run {
            // Same rule as emptyViewRes, using loadingViewOverride.
            var y = field
            if (y == R.layout.fast_list_loading_status_view && loadingViewOverride != null) {
                y = loadingViewOverride!!
            }
            y
        }

    var pendingDataList: List<List<*>>? = null

    /** The top bar's title, and whether the bar and its back icon show. */
    var title: String? = null
    var titleVisible: Boolean = true
    var backVisible: Boolean = true

    /**
     * Shared by all instances; set them before lists read their status layouts.
     */
    companion object {
        /**
         * 全局替换默认的加载中布局
         */
        @JvmField
        var loadingViewOverride: Int? = null

        /**
         * 全局替换默认的空态布局
         */
        @JvmField
        var emptyViewOverride: Int? = null

        /**
         * 全局替换默认的网络出错布局
         */
        @JvmField
        var errorViewOverride: Int? = null
    }
}

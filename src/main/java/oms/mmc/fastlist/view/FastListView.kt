package oms.mmc.fastlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.R
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/**
 * A paged list: the layout of its [FastListConfig] with a top bar `vTopBarView`, a swipe-refresh
 * layout `vRefreshLayout` around the RecyclerView `vRecyclerView`, and a [StatusView]
 * `vStatusView` for loading, empty and error states. Pages are counted from 1.
 */
class FastListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BaseFastViewModel.LoadListener {

    val items: MutableList<Any> = ArrayList()
    val adapter: RAdapter = RAdapter(items)
    var vTopBarView: TopBarView? = null
        private set
    var vRecyclerView: RecyclerView? = null
        private set
    var vRefreshLayout: SwipeRefreshLayout? = null
        private set
    var vStatusView: StatusView? = null
        private set

    /** The last page asked for. */
    var currentPage = 1
        private set
    private var loading = false
    private var loadedPage = 1
    private var hasMore = false
    private var config: FastListConfig? = null
    private var viewModel: BaseFastViewModel? = null

    fun setup(config: FastListConfig, viewModel: BaseFastViewModel) {
        this.config = config
        this.viewModel = viewModel
        viewModel.loadListener = this
        removeAllViews()
        LayoutInflater.from(context).inflate(config.layoutRes, this, true)
        vTopBarView = findViewById<TopBarView>(R.id.vTopBarView)
        vTopBarView?.let {
            it.visibility = if (config.titleVisible) VISIBLE else GONE
            it.setBackIconVisibility(if (config.backVisible) VISIBLE else GONE)
            config.title?.let { title -> it.setTitle(title) }
            // The top bar's menu entries: [icon res, text, click listener].
            config.pendingDataList?.let { menu -> it.setRightButtons(menu.map { entry -> listOf(entry.first(), entry.last()) }) }
        }
        vStatusView = findViewById<StatusView>(R.id.vStatusView)
        vStatusView?.let {
            it.loadingLayout = config.loadingViewRes
            it.emptyLayout = config.emptyViewRes
            it.errorLayout = config.errorViewRes
        }
        val recycler = findViewById<RecyclerView>(R.id.vRecyclerView)!!
        vRecyclerView = recycler
        // pages set the list's margins, as in SmartRefreshLayout (for which they were written), whose content has margin params
        recycler.layoutParams = ViewGroup.MarginLayoutParams(recycler.layoutParams)
        recycler.layoutManager = config.layoutManager
        recycler.isNestedScrollingEnabled = config.nestedScroll
        recycler.adapter = adapter
        // Scrolling to the last row asks for the next page while there is one.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (config.enableLoadMore && hasMore && !loading && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        vRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.vRefreshLayout)
        vRefreshLayout?.let {
            it.isEnabled = config.refreshEnabled
            it.setOnRefreshListener { refresh() }
        }
        if (config.autoLoad) refresh()
    }

    /** Loads page 1 again; the status view shows loading while the list is empty. */
    override fun refresh() {
        currentPage = 1
        if (items.isEmpty()) vStatusView?.showLoading()
        load()
    }

    fun loadMore() {
        currentPage++
        load()
    }

    private fun load() {
        val recycler = vRecyclerView ?: return
        loading = true
        viewModel?.onLoadData(recycler, currentPage)
    }

    override fun onLoaded(list: List<Any>, hasMore: Boolean) {
        loading = false
        loadedPage = currentPage
        this.hasMore = hasMore
        if (currentPage == 1) items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
        vRefreshLayout?.isRefreshing = false
        if (items.isEmpty()) vStatusView?.showEmpty(config?.emptyText) else vStatusView?.showContent()
    }

    override fun onFailed() {
        // A failed next page stays on the page shown; a failed first load offers a retry.
        loading = false
        currentPage = loadedPage
        vRefreshLayout?.isRefreshing = false
        if (items.isEmpty()) vStatusView?.showError { refresh() }
    }
}

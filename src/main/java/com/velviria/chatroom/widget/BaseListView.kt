/*
 * A list container that inflates a layout holding a status view, a refresh wrapper and a
 * RecyclerView, and pages data through a loader supplied by the caller. Pulling down resets page
 * to 1 and pulling up increments it, and both pass the new page to loadData. The caller answers by
 * handing the fetched rows to setData, which updates items, ends the refresh or load-more state
 * and shows either the empty view or the content.
 */
package com.velviria.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.velviria.chatroom.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import refresh.NamedDependency

class BaseListView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    val adapter = MultiTypeAdapter()

    val items = ArrayList<Any>()

    lateinit var statusView: StatusView

    lateinit var refreshLayout: NamedDependency

    lateinit var recyclerView: RecyclerView

    /**
     * The page number starts at 1, and setData treats page 1 as a fresh load.
     */
    var page = 1

    /**
     * This property is lateinit, so it must be assigned before the user can refresh or load more,
     * or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var loadData: (Int) -> Unit

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_room_list_view, this, true)
        statusView = view.findViewById(R.id.statusView)
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as NamedDependency
        recyclerView = view.findViewById(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)

        refreshLayout.setRefreshHeader(ClassicsHeader(context))
        refreshLayout.setRefreshFooter(ClassicsFooter(context))

        refreshLayout.setOnLoadMoreListener { loadMore() }
        refreshLayout.setOnRefreshListener { refresh() }
    }

    private fun loadMore() {
        // The page is incremented before the call, so after page 1 a pull-up requests page 2.
        page++

        loadData.invoke(page)
    }

    private fun refresh() {
        page = 1

        loadData.invoke(page)
    }

    fun setData(data: List<Any>) {
        // On page 1 the old rows are dropped first, so a refresh replaces the list rather than
        // appending to it.
        if (page == 1) {
            items.clear() // 重置区域
            adapter.notifyDataSetChanged()
        }
        // An empty page is reported as the end of the data and leaves items as they were.
        if (data.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData() // 加载完成,没有数据
        }else {
            items.addAll(data) // 添加区域
            adapter.items = items // 更新区域
            adapter.notifyDataSetChanged()
            refreshLayout.finishLoadMore() // 加载完成,有数据
        }
        refreshLayout.finishRefresh() // 停止刷新

        // The empty view appears only when the first page comes back with nothing, so an empty
        // later page keeps the rows already shown.
        if (items.isEmpty() && page == 1) {
            statusView.showEmpty()
        }else {
            statusView.showContent()
        }
    }

    fun setStatusViewBgColor(color: Int) {
        statusView.setViewBackgroundColor(color)
    }
}

/*
 * Builds one RecyclerView list by hand: an optional chart row from the archive in the intent, then
 * the user's questions from the view model. The chart row is a mutable item kept in a field; its
 * show and type callbacks change it in place and redraw position 0. The BaZi and ZiWei chart data
 * are fetched only when the chart is shown.
 */
package com.velviria.bountycommunity.user.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.CommonRecordInfoBean
import com.velviria.bountycommunity.bean.MasterAnswerListDataBean
import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean
import com.velviria.bountycommunity.question.adapter.QuestionDetailPaiPanBinder
import com.velviria.bountycommunity.user.adapter.ItemMasterAnswerOrUserQuestionListBinder
import com.velviria.bountycommunity.user.viewmodel.UserCenterViewModel
import com.velviria.bountycommunity.utils.StatusBarUtils
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.RAdapter

/** An asker's page for a teacher ("userId", "archiveInfo"): the archive's chart (BaZi or ZiWei), then the user's questions. */
class UserCenterActivity : BaseFastActivity<ViewBinding>() {
    private val viewModel by viewModels<UserCenterViewModel>()
    private val adapter = RAdapter()
    /**
     * Items accumulate here; each refresh hands the adapter a copy, so later changes to this list
     * do not touch what the adapter holds.
     */
    private val items = ArrayList<Any>()
    /**
     * Null when no archive was passed; then the list starts with the questions and showChart
     * returns early.
     */
    private var chart: QuestionDetailPaiPanInfoBean? = null

    override fun createViewBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_user_center, null)
        // ViewBinding has one method, so this lambda just returns the inflated root.
        return ViewBinding { root }
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.apply(this)
        val archive = intent.getSerializableExtra("archiveInfo") as? CommonRecordInfoBean
        adapter.register(QuestionDetailPaiPanInfoBean::class.java, QuestionDetailPaiPanBinder(::showChart, ::changeChartType))
        adapter.register(MasterAnswerListDataBean::class.java, ItemMasterAnswerOrUserQuestionListBinder(this, false))
        viewBinding.root.findViewById<RecyclerView>(R.id.vUserCenterRv).adapter = adapter
        chart = archive?.let { QuestionDetailPaiPanInfoBean(it, false, true, null, null) }
        chart?.let { items.add(it) }
        // A missing userId is sent as an empty string, not null.
        viewModel.getUserData(intent.getStringExtra("userId").orEmpty()) { list ->
            runOnUiThread {
                // Questions go after the chart, which stays at position 0; a null list adds
                // nothing.
                items.addAll(list.orEmpty())
                adapter.refreshList(ArrayList(items), null)
            }
        }
    }

    private fun showChart(show: Boolean) {
        val item = chart ?: return
        item.showPaiPanNow = show
        if (show) {
            // Both requests start together; each fills its own field and redraws when it returns,
            // so showing the chart can redraw the row three times.
            viewModel.getUserBaZiPanInfo(item.record) { item.baZiPanDataBean = it; refreshChart() }
            viewModel.getUserElreVanPanInfo(item.record) { item.elreVanPanDataBean = it; refreshChart() }
        }
        // Redraws at once so hiding takes effect and the shown state appears before any data
        // arrives.
        refreshChart()
    }

    private fun changeChartType(isBaZi: Boolean) {
        chart?.showBaZi = isBaZi
        refreshChart()
    }

    private fun refreshChart() {
        // Position 0 is where initView placed the chart item.
        runOnUiThread { adapter.notifyItemChanged(0) }
    }
}

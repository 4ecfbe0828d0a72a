/*
 * Shows history records in a two-column grid, with the data coming from a view model that receives
 * the activity as its context. After the base setup, initView adds 8 dp start and end margins and
 * 15 dp grid spacing, and each record's binder callback refreshes the view model.
 */
package com.wz.platform.compass.modules.lijichi.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.compass.binder.HistoryRecordBinder
import app.resource.dpToPxInt
import list.view.FastListConfig
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.luck_lijichi.lijichi.model.bean.HistoryRecord
import oms.mmc.luck_lijichi.lijichi.ui.viewmodel.LiJiChiHistoryViewModel

class LiJiChiHistoryFragment : BaseFastListFragment() {
    private val viewModel by viewModels<LiJiChiHistoryViewModel>()

    companion object {
        private const val MARGIN_DP = 8
    }

    /**
     * Setting context here ties the view model to the hosting activity, which is null if the
     * fragment is not attached.
     */
    override fun createViewModel(): BaseFastViewModel {
        viewModel.context = activity
        return viewModel
    }

    override fun initView() {
        super.initView()
        getFastListView()?.vRecyclerView?.run {
            // Assumes the recycler view's layout params are margin params, and start and end
            // follow the layout direction instead of fixed left and right.
            MarginLayoutParamsCompat.setMarginEnd(
                layoutParams as ViewGroup.MarginLayoutParams,
                dpToPxInt(MARGIN_DP)
            )
            MarginLayoutParamsCompat.setMarginStart(
                layoutParams as ViewGroup.MarginLayoutParams,
                dpToPxInt(MARGIN_DP)
            )
        }
        // The span count of 2 matches the column count given to the decoration below.
        getFastListView()?.vRecyclerView?.layoutManager = GridLayoutManager(context, 2)
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(
                dpToPxInt(15),
                dpToPxInt(15),
                "grid_vertical_type",
                2,
                dpToPxInt(15)
            )
        )
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.emptyText = "历史记录"
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(
            HistoryRecord::class.java, HistoryRecordBinder(requireActivity()) {
                viewModel.refresh()
            }
        )
    }
}

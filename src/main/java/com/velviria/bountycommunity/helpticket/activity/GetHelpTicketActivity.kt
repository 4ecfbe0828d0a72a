/*
 * Hosts a list screen on BaseFastListActivity. GetHelpTicketViewModel is handed to the base class
 * through createViewModel, and list entries are drawn by GetHelpTicketWayListBinder. The activity
 * itself only adds an entry analytics event, top bar styling, item spacing and its own layout.
 */
package com.velviria.bountycommunity.helpticket.activity

import androidx.activity.viewModels
import analytics.Analytics
import com.velviria.bountycommunity.R
import com.drakeet.multitype.ItemViewBinder
import com.velviria.bountycommunity.helpticket.adapter.GetHelpTicketWayListBinder
import com.velviria.bountycommunity.helpticket.viewmodel.GetHelpTicketViewModel
import com.velviria.bountycommunity.utils.StatusBarUtils
import app.resource.dpToPxInt
import java.util.List
import list.view.FastListConfig
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

class GetHelpTicketActivity : BaseFastListActivity() {

    /**
     * Created lazily by viewModels and scoped to this activity, so every createViewModel call
     * returns the same instance.
     */
    private val viewModel by viewModels<GetHelpTicketViewModel>()
    override fun createViewModel(): BaseFastViewModel {
        return viewModel
    }

    override fun initView() {
        Analytics.onEvent("V114_attain_vip|求助券获得页-进入人数")
        StatusBarUtils.apply(this)
        super.initView()
        getFastListView()?.vTopBarView?.applyStyle()
        // Safe calls skip styling and decoration if the list view or its parts are null; both run
        // after super.initView().
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(0, dpToPxInt(15), 0, dpToPxInt(15), "linear_vertical_type", dpToPxInt(15))
        )
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        // Set after super.initConfig, so this layout is the value left on config.
        config.layoutRes = R.layout.activity_get_help_ticket
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(List::class.java, GetHelpTicketWayListBinder() as ItemViewBinder<List<*>, *>)
    }

}

/*
 * Shows a list of HouseRecordBean entries on top of BaseFastListActivity. createViewModel
 * initializes a HouseRecordViewModel with this activity and hands it to the base class. initView
 * styles the list. Each bean is rendered by a PersonRecordItemBinder whose callback reloads the
 * list through that same view model.
 */
package com.wz.platform.compass.modules.house.ui

import android.graphics.Color
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.modules.house.model.HouseRecordBean
import com.wz.platform.compass.modules.house.viewmodel.HouseRecordViewModel
import app.house.desc.PersonRecordItemBinder
import app.resource.SpanUtils
import list.view.FastListConfig
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

@Route(path = "/house/record")
class HouseRecordActivity : BaseFastListActivity() {

    private val viewModel by viewModels<HouseRecordViewModel>()

    override fun createViewModel(): BaseFastViewModel {
        // The lazily created instance is initialized here and returned, so the list the base class
        // shows and the refresh at the binder share one view model.
        viewModel.run {
            initialize(this@HouseRecordActivity)
        }
        return viewModel
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.applyImmersive(this)
        // Each getFastListView call is null-checked on its own, and any step is skipped when it
        // returns null.
        getFastListView()?.vTopBarView?.setNeedStatusBarHeight(true)
        getFastListView()?.setBackgroundColor(Color.parseColor("#F5F5F5"))
        // Adds a decoration built from four 10dp values and a 15dp value, all converted to pixels.
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(
                SpanUtils.dpToPxInt(10), SpanUtils.dpToPxInt(10), SpanUtils.dpToPxInt(10), SpanUtils.dpToPxInt(10),
                "linear_vertical_type", SpanUtils.dpToPxInt(15)
            )
        )
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.emptyText = "历史档案"
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(HouseRecordBean::class.java, PersonRecordItemBinder(this) {
            // Runs whenever the binder invokes its callback and reloads the records.
            viewModel.refresh()
        })
    }
}

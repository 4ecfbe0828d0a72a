/*
 * Shows the most-praised teachers in the shared list screen: the view model supplies the pages and
 * one binder draws each row.
 */
package com.velviria.bountycommunity.user.activity

import androidx.activity.viewModels
import com.velviria.bountycommunity.bean.PraiseTeaInfo
import com.velviria.bountycommunity.user.adapter.ItemPraiseTeaViewBinder
import com.velviria.bountycommunity.user.viewmodel.PraiseListViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** The teachers users praise most. */
class PraiseListHomeActivity : BaseFastListActivity() {
    private val viewModel by viewModels<PraiseListViewModel>()

    /**
     * No intent data reaches the view model, so each opening asks for the same list.
     */
    override fun createViewModel(): BaseFastViewModel = viewModel

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.title = "好评老师"
    }

    override fun registerItemBinders(adapter: RAdapter) {
        // Only PraiseTeaInfo has a binder here, so pages must hold only that type.
        adapter.register(PraiseTeaInfo::class.java, ItemPraiseTeaViewBinder())
    }
}

/*
 * Lists coin movements in the shared list screen, with the view model loading pages and one binder
 * drawing each CoinDetail.
 */
package com.velviria.bountycommunity.yuanbao.activity

import androidx.activity.viewModels
import com.velviria.bountycommunity.yuanbao.adapter.YuanBaoDetailBinder
import com.velviria.bountycommunity.yuanbao.bean.CoinDetail
import com.velviria.bountycommunity.yuanbao.viewmodel.YuanBaoDetailViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** The user's 元宝 movements. */
class YuanBaoDetailActivity : BaseFastListActivity() {
    private val viewModel by viewModels<YuanBaoDetailViewModel>()

    /**
     * No intent data is passed to the view model.
     */
    override fun createViewModel(): BaseFastViewModel = viewModel

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.title = "元宝明细"
    }

    override fun registerItemBinders(adapter: RAdapter) {
        // CoinDetail is the only registered type, so pages must hold only that type.
        adapter.register(CoinDetail::class.java, YuanBaoDetailBinder())
    }
}

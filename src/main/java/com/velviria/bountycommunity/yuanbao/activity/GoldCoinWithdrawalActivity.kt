/*
 * Shows withdrawals in the shared list screen: a String item is drawn as the total row and each
 * WithdrawalRecord as a record row, in whatever order the view model puts them. The top bar's
 * extra text opens the explanation page.
 */
package com.velviria.bountycommunity.yuanbao.activity

import androidx.activity.viewModels
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.yuanbao.adapter.WithdrawalRecordBinder
import com.velviria.bountycommunity.yuanbao.adapter.WithdrawalTotalBinder
import com.velviria.bountycommunity.yuanbao.bean.WithdrawalRecord
import com.velviria.bountycommunity.yuanbao.viewmodel.WithdrawalRecordViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** The earned coins' withdrawals: the total withdrawn, then each withdrawal; the bar leads to how to withdraw. */
class GoldCoinWithdrawalActivity : BaseFastListActivity() {
    private val viewModel by viewModels<WithdrawalRecordViewModel>()

    override fun createViewModel(): BaseFastViewModel = viewModel

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.title = "金币提现"
    }

    override fun initView() {
        super.initView()
        // Runs after super.initView; if the list view or its top bar is null, no text is added.
        getFastListView()?.vTopBarView?.addRightText("提现说明") { CommunityIntentHelper.goWithdrawalExplain(this) }
    }

    override fun registerItemBinders(adapter: RAdapter) {
        // Any String item in the list is drawn as the total row.
        adapter.register(String::class.java, WithdrawalTotalBinder())
        adapter.register(WithdrawalRecord::class.java, WithdrawalRecordBinder())
    }
}

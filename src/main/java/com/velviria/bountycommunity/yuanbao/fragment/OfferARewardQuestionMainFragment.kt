/*
 * Shows the user's bounty questions in the community list fragment, with its own loading view and
 * one binder for each RecordMessage row. The binder takes the view model's questionType, so how
 * rows are drawn follows that value.
 */
package com.velviria.bountycommunity.yuanbao.fragment

import androidx.fragment.app.viewModels
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.base.BaseCommunityListFragment
import com.velviria.bountycommunity.yuanbao.adapter.MyQuestionListBinder
import com.velviria.bountycommunity.yuanbao.bean.RecordMessage
import com.velviria.bountycommunity.yuanbao.viewmodel.OfferARewardQuestionViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** The user's bounty questions (悬赏提问), a page at a time, as the order manager's second tab shows them. */
class OfferARewardQuestionMainFragment : BaseCommunityListFragment() {

    private val viewModel by viewModels<OfferARewardQuestionViewModel>()

    override fun getViewModel(): BaseFastViewModel = viewModel

    override fun configure(config: FastListConfig) {
        super.configure(config)
        // Set after the base configuration, so this loading layout replaces the default.
        config.loadingViewRes = R.layout.community_fast_list_loading_status_view
    }

    override fun registerItemBinders(adapter: RAdapter) {
        // viewModel is created lazily on first use; reading questionType here creates it if
        // getViewModel has not yet.
        adapter.register(RecordMessage::class.java, MyQuestionListBinder(viewModel.questionType))
    }
}

/*
 * Lists the user's bounty-question messages on top of the shared community list fragment, with
 * UserMessageListViewModel supplying the data. Tapping a message routes by its type, reports it as
 * read through the view model, marks the item read and rebinds that row. When the list is empty,
 * the status view gets a button that leads to the bounty question home. The "isNeedTopBar"
 * argument can hide the top bar.
 */
package com.velviria.bountycommunity.user.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.resource.SpanUtils
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.base.BaseCommunityListFragment
import com.velviria.bountycommunity.bean.UserMessageInfo
import com.velviria.bountycommunity.user.adapter.UserMessageViewBinder
import com.velviria.bountycommunity.user.viewmodel.UserMessageListViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

class BountyAskMessageListFragment : BaseCommunityListFragment() {

    private val viewModel by viewModels<UserMessageListViewModel>()

    override fun getViewModel(): BaseFastViewModel = viewModel

    override fun initView(view: View) {
        // The view model gets the activity context before super.initView runs.
        viewModel.context = _mActivity
        super.initView(view)
        getFastListView()?.vTopBarView?.run {
            setBackgroundColor(SpanUtils.getColorRes(oms.mmc.R.color.oms_mmc_white))
        }
        view.setBackgroundColor(SpanUtils.getColorRes(R.color.community_page_background_color))
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        config.layoutRes = R.layout.fragment_yuanbao_order_record
        config.emptyText = SpanUtils.getStringRes(R.string.question_msg_title)
        config.loadingViewRes = R.layout.community_fast_list_loading_status_view
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(UserMessageInfo::class.java, UserMessageViewBinder(_mActivity) { info, position ->
            if (info.type == 2) {
                CommunityIntentHelper.goGoldCoinWithdrawal(_mActivity)
            } else {
                openQuestion(info.ask?.id)
            }
            // The read status is sent through the view model and also set on the local item, so
            // the rebind at this position shows the row as read without reloading the list.
            viewModel.setMsgReadStatus(info.id)
            info.set_read(1)
            adapter.notifyItemChanged(position)
        })
    }

    override fun observeStatus() {
        super.observeStatus()
        // The listener is set after the base status observers. The action button only navigates
        // while the fragment is still attached to an activity.
        viewModel.emptyListener = {
            getFastListView()?.vStatusView?.setActionButton(SpanUtils.getStringRes(R.string.base_go_community_ask_home)) {
                activity?.let { ac -> CommunityIntentHelper.goBountyQuestion(ac) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default is true, so the bar is hidden only when the argument is explicitly false;
        // with no arguments, the comparison with null fails and the bar stays.
        if (arguments?.getBoolean("isNeedTopBar", true) == false) {
            getFastListView()?.vTopBarView?.visibility = View.GONE
        }
    }

    private fun openQuestion(questionId: String?) {
        // The null guard keeps a message without a question from opening the detail page with no
        // id.
        if (questionId == null) {
            return
        }
        CommunityIntentHelper.goQuestionDetail(_mActivity, questionId)
    }

}

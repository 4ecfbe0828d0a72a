/*
 * Shows the user's chat conversations in a fast list backed by ConversationViewModel, which loads
 * V2TIMConversation items and hands them back to be pushed into the RAdapter.
 * ConversationListBinder renders each item. A tap clears unread messages, logs an event and opens
 * the chat; a long press asks for confirmation and then deletes the conversation through the view
 * model's manager. The top bar shows only when hosted by ConversationListActivity. When the list
 * is empty, a button is added to the status view, and its target depends on login state.
 */
package com.velviria.chatroom.code.ui.list

import android.view.View
import androidx.fragment.app.viewModels
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.base.BaseCommunityListFragment
import com.velviria.bountycommunity.utils.showConfirmDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.ConversationListBinder
import com.velviria.chatroom.code.viewModel.ConversationViewModel
import com.velviria.chatroom.tim.code.TIMConversationManager
import com.tencent.imsdk.v2.V2TIMConversation
import list.view.FastListConfig
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import app.resource.SpanUtils
import analytics.Analytics

class ConversationListFragment : BaseCommunityListFragment() {

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    private val viewModel: ConversationViewModel by viewModels()

    private val mFastListView: FastListView?
        get() = getFastListView()

    /**
     * Binds the host activity each time the base class asks for the view model, so the view model
     * has it before loading.
     */
    override fun getViewModel(): BaseFastViewModel {
        viewModel.bindActivity(_mActivity)
        return viewModel
    }

    override fun initView(view: View) {
        super.initView(view)
        // 独立页面时显示顶部栏，否则隐藏
        val vTopBarView = mFastListView?.vTopBarView
        vTopBarView?.apply {
            if (_mActivity is ConversationListActivity) {
                visibility = View.VISIBLE
                applyStyle()
            } else {
                visibility = View.GONE
            }
        }

        mFastListView?.vRecyclerView?.addItemDecoration(
            ItemDecoration(
                SpanUtils.dpToPxInt(15),
                SpanUtils.dpToPxInt(15),
                SpanUtils.dpToPxInt(15),
                SpanUtils.dpToPxInt(15),
                "linear_vertical_type",
                SpanUtils.dpToPxInt(15)
            )
        )
        mFastListView?.setBackgroundColor(SpanUtils.getColorRes(R.color.community_page_background_color))

        // 重新加载数据
        viewModel.loadConversations(_mActivity) {
            // The safe cast means the refresh is skipped when the list view is gone or its adapter
            // is not an RAdapter.
            val adapter = mFastListView?.vRecyclerView?.adapter as? RAdapter
            adapter?.refreshList(it, null)
        }
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        // Replaces the layout the base class would otherwise inflate.
        config.layoutRes = R.layout.chat_room_conversation_list_fragment
        // 这里设置跟论坛的布局一样的
        config.loadingViewRes = com.velviria.bountycommunity.R.layout.community_fast_list_loading_status_view
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(
            V2TIMConversation::class.java, ConversationListBinder(
                clickListener = {
                    if (it.unreadCount > 0) {
                        // Cleared only when something is unread, so already-read conversations
                        // cause no extra call.
                        TIMConversationManager.clearUnreadCount(it.conversationID)
                    }
                    Analytics.onEvent("V114_chat_click|用户点击私聊", "老师列表")
                    CommunityIntentHelper.goChatWithUser(requireActivity(), it.userID)
                },
                longClickListener = {
                    //长按删除联系人
                    val message = SpanUtils.getStringRes(R.string.chat_confirm_delect_conversation)
                    showConfirmDialog(_mActivity, message) {
                        // Deletion runs only after the user confirms the dialog, and it targets
                        // the conversation by its ID.
                        viewModel.getConversationManager()
                            .deleteConversation(it.conversationID)
                    }
                })
        )
    }

    override fun setData() {
        super.setData()
        // 空数据点击事件
        viewModel.setEmptyListCallback {
            // Runs when the view model reports an empty list and sets both the label and the click
            // action on the status view.
            mFastListView?.vStatusView?.setActionButton(getString(R.string.chat_go_chat_with_teacher)) {
                activity?.let { activity ->
                    if (CommunityLibManager.getInstanceHolder().isLoggedIn) {
                        CommunityIntentHelper.goPraiseList(activity)
                    } else {
                        // 提问
                        CommunityIntentHelper.goBountyQuestion(activity)
                    }
                }
            }
        }
    }


    /**
     * 已添加且未分离时刷新列表
     */
    fun reloadIfAttached() {
        // Both checks must pass before the reload, so calls made while the fragment is not
        // attached to an activity do nothing.
        if (!isAdded) {
            return
        }
        if (isDetached) {
            return
        }

        viewModel.reload()
    }
}

/*
 * Opens the private-message list at the router path, showing ConversationListFragment inside the
 * shared community activity frame.
 */
package com.velviria.chatroom.code.ui.list

import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.bountycommunity.base.BaseCommunityCommonActivity

/**
 * 私聊消息列表页
 */
@Route(path = "/chatroom/message_list")
class ConversationListActivity : BaseCommunityCommonActivity() {
    override fun getFragmentClass(): Class<*> = ConversationListFragment::class.java
}

/*
 * Wires the chat page into the component lifecycle. init builds the page's views, and consult info
 * is passed to the page after the base class has handled it. The message manager comes from the
 * activity-scoped ChatRoomViewModel, which is fetched on first use.
 */
package com.velviria.chatroom.code.impl

import androidx.activity.viewModels
import com.velviria.chatroom.base.impl.BasePage
import com.velviria.chatroom.code.ui.chat.ChatPage
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.code.viewModel.ChatRoomViewModel
import com.velviria.chatroom.tim.code.TIMMsgManager
import com.velviria.chatroom.util.ChatComponentManager
import component.BaseComponent
import y9.IMsgComponent

/**
 * 消息页
 */
class MsgComponent(helper: ChatComponentManager) : BaseComponent(helper), IMsgComponent {

    private var viewModel: ChatRoomViewModel? = null

    private var page: BasePage = ChatPage(helper)

    override fun init() {
        super.init()
        page.initView()
    }

    override fun onConsultInfo(result: TeaConsultInfoResult?) {
        super.onConsultInfo(result)
        page.setConsultInfo(result)
    }

    override fun getPage(): BasePage {
        return page
    }

    override fun getMsgManager(): TIMMsgManager {
        // Resolved on first use from the hosting activity's view model store
        if (viewModel == null) {
            // viewModels() returns a lazy delegate, and reading activityViewModel on the next line
            // forces the lookup, so the activity must already be available here.
            val activityViewModel: ChatRoomViewModel by getActivity().viewModels()
            viewModel = activityViewModel
        }
        return viewModel!!.msgManager
    }

    companion object
}

/*
 * Wires the chat room's back button to close the activity and shows the consult's name as the
 * title.
 */
package com.velviria.chatroom.code.impl

import android.widget.TextView
import app.resource.setOnClickLambda
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.util.ChatComponentManager
import component.BaseComponent

/**
 * 顶部标题栏：返回与对方名字
 */
class TopComponent(helper: ChatComponentManager) : BaseComponent(helper) {
    private var titleView: TextView? = null

    override fun init() {
        // init must run before onConsultInfo; otherwise the title view is still null and the name
        // is dropped.
        titleView = getRootView().findViewById(R.id.vChatRoomTitle)
        getRootView().findViewById<android.view.View>(R.id.vChatRoomBack)?.setOnClickLambda {
            getActivity().finish()
        }
    }

    override fun onConsultInfo(result: TeaConsultInfoResult?) {
        // A null result leaves the title as it was.
        result?.let { titleView?.text = it.name }
    }
}

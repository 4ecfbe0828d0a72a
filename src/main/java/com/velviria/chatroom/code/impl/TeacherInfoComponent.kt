/*
 * Shows the teacher header card to users who are not teachers. init binds the header views and
 * sets two click handlers: the order button logs an analytics event and opens a service list
 * dialog, and the avatar opens the teacher's home page. Both use the user id from the
 * activity-scoped ChatRoomViewModel. onConsultInfo fills in the avatar and counts, then fades the
 * card in. init must run before onConsultInfo or order, because until then the views and the
 * dialog are null and the safe calls do nothing.
 */
package com.velviria.chatroom.code.impl

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.TextViewUtils
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.code.dialog.TeaServerListDialog
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.code.viewModel.ChatRoomViewModel
import com.velviria.chatroom.util.ChatComponentManager
import com.velviria.chatroom.util.ImageLoadHelper
import analytics.Analytics
import component.BaseComponent
import y9.ITeacherInfoComponent

/**
 * 顶头老师信息布局
 */
class TeacherInfoComponent(helper: ChatComponentManager) : BaseComponent(helper), ITeacherInfoComponent {
    private var avatarView: ImageView? = null
    private var helpCountView: TextView? = null
    private var serviceTimeView: TextView? = null
    private var rewardsCountView: TextView? = null
    private var orderButton: TextView? = null
    private var infoLayout: ConstraintLayout? = null
    private var serverListDialog: TeaServerListDialog? = null
    /**
     * getActivity() is called when the component is constructed, but the view model itself is
     * looked up on its first read, which happens in init.
     */
    private val viewModel: ChatRoomViewModel by getActivity().viewModels()

    override fun init() {
        avatarView = getRootView().findViewById(com.velviria.chatroom.R.id.vChatRoomTeaAvatar)
        helpCountView = getRootView().findViewById(com.velviria.chatroom.R.id.vChatRoomHelpCount)
        serviceTimeView = getRootView().findViewById(com.velviria.chatroom.R.id.vChatRoomServiceTime)
        rewardsCountView = getRootView().findViewById(com.velviria.chatroom.R.id.vChatRoomRewardsCount)
        orderButton = getRootView().findViewById(com.velviria.chatroom.R.id.vChatRoomOrderBtn)
        infoLayout = getRootView().findViewById(com.velviria.chatroom.R.id.vChatRoomTeaInfoL)
        serverListDialog = TeaServerListDialog(getActivity(), viewModel.requireUserId())
        orderButton?.let {
            TextViewUtils.setOnClickListener(
                it
            ) {
                order()
            }
        }
        avatarView?.let {
            TextViewUtils.setOnClickListener(
                it
            ) {
                CommunityIntentHelper.goTeacherHome(getActivity(), viewModel.requireUserId())
            }
        }
    }

    override fun onConsultInfo(result: TeaConsultInfoResult?) {
        // For teacher users the header is left exactly as it is, so no data is filled in and
        // nothing is shown.
        if (UserIdentityManager.getInstance().isTeacher()) {
            return
        }
        result?.let {
            ImageLoadHelper.loadIdentityImage(avatarView, result.avatar)
            helpCountView?.text = result.serviceNumber.toString()
            serviceTimeView?.text = result.serviceDuration.toString()
            rewardsCountView?.text = result.evaluateNumber.toString()
            infoLayout?.apply {
                visibility = View.VISIBLE
                // Visibility switches at once and only alpha is animated, so the fade is visible
                // only if alpha starts below 1.
                animate().alpha(1f).setDuration(300L)
            }
        }
    }


    override fun order() {
        Analytics.onEvent("V110_chat_room_order_now|聊天室页面-马上下单")
        serverListDialog?.show()
    }

    companion object
}

/*
 * Centered popup that shows the intro template layout and closes when its close view is clicked.
 * Its width is capped below the base popup's maximum.
 */
package com.velviria.chatroom.code.dialog

import android.content.Context
import com.velviria.chatroom.R
import com.velviria.chatroom.databinding.ChatRoomIntroTemplateDialogBinding
import oms.mmc.fastdialog.core.RCenterPopupView
import app.resource.TextViewUtils

/**
 * 介绍模版弹窗
 *
 * 该弹窗用于展示聊天室中的介绍模板页面。
 *
 */
class IntroTemplateDialog(context: Context) :
    RCenterPopupView<ChatRoomIntroTemplateDialogBinding>(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.chat_room_intro_template_dialog
    }

    override fun onCreate() {
        super.onCreate()
        TextViewUtils.setOnClickLambda(viewBinding.vIntroTemplateClose) {
            dismiss()
        }
    }

    /**
     * The width is cut to 80% of the base maximum and truncated, so 1000 becomes 800.
     */
    override fun getMaxWidth(): Int {
        return (super.getMaxWidth().toFloat() * 0.8f).toInt()
    }
}

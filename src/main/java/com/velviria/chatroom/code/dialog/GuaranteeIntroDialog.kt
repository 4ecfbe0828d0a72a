package com.velviria.chatroom.code.dialog

import android.content.Context
import com.velviria.chatroom.databinding.ChatRoomGuaranteeIntroDialogBinding
import oms.mmc.fastdialog.core.RCenterPopupView

/**
 * 担保介绍弹窗
 *
 */
class GuaranteeIntroDialog(context: Context) :
    RCenterPopupView<ChatRoomGuaranteeIntroDialogBinding>(context) {
}

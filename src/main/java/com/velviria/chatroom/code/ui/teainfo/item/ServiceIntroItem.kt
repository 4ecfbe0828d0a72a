/*
 * Binds one service step result into the intro layout, passing the binding both the item and the
 * hosting activity.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.app.Activity
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.ServiceStepResult
import com.velviria.chatroom.databinding.ChatRoomActivitySerIntroItemBinding
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class ServiceIntroItem : BaseBindingItem<ServiceStepResult, ChatRoomActivitySerIntroItemBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.chat_room_activity_ser_intro_item
    }

    override fun bindItem(
        binding: ChatRoomActivitySerIntroItemBinding?,
        item: ServiceStepResult,
        holder: RViewHolder
    ) {

        binding?.apply {
            // as? gives null rather than throwing when the content layout's context is not an
            // Activity, so the binding can receive a null activity.
            setActivity(contentLayout.context as? Activity)
            setItem(item)
        }

    }

}
